/*
 * Acquires and releases one static partial wake lock, and does nothing unless DeviceUtils reports
 * the wake-lock permission.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.os.PowerManager;

final class WakeLockHelper {
    private static PowerManager.WakeLock wakeLock = null;

    static void acquireWakeLock(Context context) {
        if (DeviceUtils.hasWakeLockPermission(context)) {
            PowerManager.WakeLock wakeLock2 = wakeLock;
            // A new lock is created and acquired only when none exists or the previous one is no
            // longer held.
            if (wakeLock2 == null || !wakeLock2.isHeld()) {
                wakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(1, "com.stid:MUALRfVtWy7avvhfWmQt");
                wakeLock.acquire();
            }
        }
    }

    static boolean releaseWakeLock(Context context) {
        if (!DeviceUtils.hasWakeLockPermission(context)) {
            return false;
        }
        try {
            // If no lock was ever acquired, wakeLock is null, the call throws and the catch
            // returns false. Otherwise the result tells whether the lock is now released.
            wakeLock.release();
            return !wakeLock.isHeld();
        } catch (Exception e) {
            return false;
        }
    }
}
