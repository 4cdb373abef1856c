package com.evrivo.developmentkit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

/**
 * Permission checks, the device key bytes and the feedback given after a door opening.
 */
final class DeviceUtils {

    /** Result of the last reader exchange: 1 success, 0 failure, -1 none yet. */
    static volatile int lastResult = -1;

    private DeviceUtils() {
    }

    static boolean hasBluetoothPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 31) {
            return context.checkSelfPermission("android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
        }
        return context.checkSelfPermission(android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean hasWakeLockPermission(Context context) {
        return context.checkSelfPermission(android.Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }

    /** The install's device key (KeyProvider), 7 bytes. */
    static byte[] getKeyBytes(Context context) {
        return KeyProvider.getKeyBytes(context);
    }

    static void vibrateShort(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    static void markSuccess() {
        lastResult = 1;
    }

    static void markFailure() {
        lastResult = 0;
    }

    static void showSuccess(Context context) {
        vibrateShort(context);
    }

    static void showFailure(Context context) {
        Toast.makeText(context, context.getString(R.string.toast_invalid_key), Toast.LENGTH_SHORT).show();
    }
}
