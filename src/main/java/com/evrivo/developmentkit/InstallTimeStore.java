/*
 * Static facade over PreferenceStore that also exposes the KeyProvider device id under two names
 * and asks CardStore whether card updates should run.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.util.List;

/**
 * The install's stored values under the name the key and update code use: the preferences of
 * PreferenceStore, plus the device id, the update switch and the last server time.
 */
final class InstallTimeStore extends PreferenceStore {

    private InstallTimeStore() {
    }

    /** The install's hex device id (KeyProvider), made on first use. */
    static String getDeviceId(Context context) {
        return KeyProvider.getDeviceId(context);
    }

    /** The device id as the secure channel derives its key from it. */
    static String getIdentifier(Context context) {
        return KeyProvider.getDeviceId(context);
    }

    /** Card updates run once a stored card names a server to update from. */
    static boolean isUpdateEnabled(Context context) {
        List<String> servers = CardStore.getInstance(context).getServers();
        // A null server list and an empty one both mean no updates.
        return servers != null && !servers.isEmpty();
    }

    /** Keeps the server's time of the last update answer, read back by the visitor checks. */
    static void setServerTime(Context context, String serverTime) {
        // Stored through the inherited setStringG.
        setStringG(context, serverTime);
    }
}
