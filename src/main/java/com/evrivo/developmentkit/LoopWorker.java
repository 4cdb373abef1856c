/*
 * Runnable that hashes the Android id with the one-byte salt 2 and reports the 32-byte digest to
 * the listener through onAck with code 33. The digest also stays in result for the caller.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;

/**
 * RootCheckKeyProvider worker: 32 bytes derived from the device's Android id.
 */
final class LoopWorker implements Runnable {

    Context context;
    CallbackListener listener;
    byte[] result;

    @Override
    public void run() {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // A missing context or id falls back to empty text rather than failing.
        if (id == null) id = "";
        result = HashUtil.hash(id.getBytes(StandardCharsets.UTF_8), new byte[]{2});
        if (listener != null) listener.onAck(33, result);
    }
}
