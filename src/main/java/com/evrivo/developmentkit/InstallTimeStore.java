package com.evrivo.developmentkit;

import android.content.Context;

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

    /** Card updates run while the SDK is enabled. */
    static boolean isUpdateEnabled(Context context) {
        return isEnabled(context);
    }

    /** Keeps the server's time of the last update answer, read back by the visitor checks. */
    static void setServerTime(Context context, String serverTime) {
        setStringG(context, serverTime);
    }
}
