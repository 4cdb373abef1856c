/*
 * Reads the phone's maker and model, joined by one space, and the Android release text from
 * android.os.Build.
 */
package app.access.sdk.core.util;

import android.os.Build;

/**
 * The phone's model and Android version, as sent with the SDK's logs.
 */
public class DeviceInfo {

    public static String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
