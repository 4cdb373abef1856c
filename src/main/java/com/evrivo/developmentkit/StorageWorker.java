/*
 * Runnable that hashes the app's files directory path with salt byte 3, keeps the digest in result
 * and reports it to the listener through onError with code 44.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * RootCheckKeyProvider worker: 32 bytes derived from the app's files directory.
 */
final class StorageWorker implements Runnable {

    Context context;
    CallbackListener listener;
    byte[] result;

    @Override
    public void run() {
        // Without a context an empty path is hashed instead.
        String dir = context != null ? context.getFilesDir().getAbsolutePath() : "";
        result = HashUtil.hash(dir.getBytes(StandardCharsets.UTF_8), new byte[]{3});
        if (listener != null) listener.onError(44, result);
    }
}
