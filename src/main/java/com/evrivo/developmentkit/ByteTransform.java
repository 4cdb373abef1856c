/*
 * Hex encoding of bytes through ByteArrays, and the step taken when a reader leaves a transfer
 * unfinished.
 */
package com.evrivo.developmentkit;

import android.content.Context;

/**
 * Hex text of the key file bytes, and the retry of a transfer the reader left incomplete.
 */
final class ByteTransform {

    private ByteTransform() {
    }

    static String transform(byte[] bytes) {
        return ByteArrays.bytesToHex(bytes, false);
    }

    /**
     * A session that still has vcards to present goes on with the next one; when none can be
     * loaded the session is asked to stop.
     */
    static void handleIncomplete(Context context, CommandSession session) {
        if (session == null) return;
        // loadNextVcard returning false means no card is left, so stopRequested ends the session
        // rather than retrying.
        if (!session.loadNextVcard()) {
            session.stopRequested = true;
        }
    }
}
