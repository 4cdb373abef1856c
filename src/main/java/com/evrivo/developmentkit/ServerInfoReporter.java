/*
 * Keeps the last server identity and HTTP code in volatile statics and passes a non-empty uuid on
 * to the card store.
 */
package com.evrivo.developmentkit;

import android.content.Context;

/**
 * Keeps what the card server said about itself: its uuid and name, and the HTTP code of the
 * last answer (uuid and name are null when the server gave none).
 */
final class ServerInfoReporter {

    static volatile String serverUuid;
    static volatile String serverName;
    static volatile int lastResponseCode;

    private ServerInfoReporter() {
    }

    static void report(Context context, String uuid, String name, int responseCode) {
        serverUuid = uuid;
        serverName = name;
        lastResponseCode = responseCode;
        // A null or empty uuid is recorded in serverUuid but not passed to the store, which is
        // left untouched.
        if (uuid != null && !uuid.isEmpty()) {
            CardStore.getInstance(context).updateUuidOfType2(uuid);
        }
    }
}
