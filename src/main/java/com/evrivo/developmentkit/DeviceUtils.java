/*
 * Static helpers for device state and feedback. They check the Bluetooth and wake-lock permissions
 * and build the 8-byte device key from the Android id or from a hash of the install's device id.
 * They also play the vibration patterns for success and failure, and markSuccess and markFailure
 * set the shared lastResult flag. The only state kept between calls is lastResult, which is
 * volatile so other threads read its latest value.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;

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
            // On API 31 and later both the scan and the connect runtime permissions must be
            // granted. Earlier releases use the single install-time BLUETOOTH permission.
            return context.checkSelfPermission("android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
        }
        return context.checkSelfPermission(android.Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean hasWakeLockPermission(Context context) {
        return context.checkSelfPermission(android.Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The device's 8 key bytes: its 64-bit Android id. Where the system gives none, 8 bytes of the
     * SHA-256 of the install's device id stand in, so the key block is always 8 + 8 bytes.
     */
    static byte[] getKeyBytes(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A 16-hex-digit id becomes exactly 8 bytes. Any other result, null included, takes the
        // hash path below.
        byte[] bytes = ByteArrays.hexToBytes(androidId);
        if (bytes == null || bytes.length != 8) {
            // The fallback stays the same for an install as long as getDeviceId returns the same
            // text. Only the first 8 of the 32 digest bytes are kept.
            byte[] digest = HashUtil.hash(KeyProvider.getDeviceId(context).getBytes(StandardCharsets.UTF_8), null);
            bytes = ByteArrays.copyRange(digest, 0, 8);
        }
        return bytes;
    }

    static void vibrateShort(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator get no feedback and no error.
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // VibrationEffect exists from API 26. Older releases use the duration overload instead,
        // and both buzz for 100 ms.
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

    /** Two short buzzes tell a refused opening from the single one of a success. */
    static void showFailure(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // Timings in ms: wait 0, buzz 100, pause 120, buzz 100. The repeat index -1 plays the
        // pattern once.
        long[] pattern = {0, 100, 120, 100};
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }
}
