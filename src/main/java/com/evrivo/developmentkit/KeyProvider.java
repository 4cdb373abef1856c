/*
 * Provides a per-installation identifier and key bytes derived from it, plus small device helpers
 * for radios, permissions, vibration and tones. getDeviceId looks first in a static cache, then in
 * the value stored through InstallTimeStore, and otherwise generates 7 random bytes as 14 hex
 * digits, stores them and caches them. getKeyBytes decodes that hex id into bytes and keeps the
 * result in a second static cache for the life of the process.
 */
package com.evrivo.developmentkit;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;

final class KeyProvider {
    /**
     * Process-wide cache of the hex id, null until getDeviceId finds or creates one.
     */
    private static String cachedDeviceId = null;
    /**
     * Key bytes decoded from the id, filled only inside the synchronized getKeyBytes.
     */
    private static byte[] cachedKeyBytes = null;

    static boolean isScreenInteractive(Context context) {
        PowerManager powerManager=(PowerManager)context.getSystemService(Context.POWER_SERVICE);
        return powerManager!=null && powerManager.isInteractive();
    }

    static boolean isBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Seven random bytes give a 14-digit uppercase hex id, which is persisted before it is cached
     * so later processes read the same value.
     */
    private static String generateAndStoreId(Context context) {
        String newId = ByteArrays.randomHexString(7);
        InstallTimeStore.setStringD(context, newId);
        cachedDeviceId = newId;
        return newId;
    }

    static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = null;
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        if(manager!=null){
            adapter =manager.getDefaultAdapter();
        }
        return (adapter != null && adapter.isEnabled());
    }

    private static boolean hasVibratePermission(Context context) {
        return (context.checkCallingOrSelfPermission("android.permission.VIBRATE") == PackageManager.PERMISSION_GRANTED);
    }

    static boolean hasWakeLockPermission(Context context) {
        return (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Maps a few uppercase model names to fixed labels; any other model is returned uppercased.
     */
    static String getDeviceModelName() {
        String uppercaseModel = Build.MODEL.toUpperCase();

        switch (uppercaseModel) {
            case "NEXUS 6P":
                return "GOOGLE1";
            case "PIXEL":
                return "GOOGLE2";
            case "PIXEL XL":
                return "GOOGLE3";
            case "PIXEL 2":
                return "GOOGLE4";
            case "PIXEL 2 XL":
                return "GOOGLE5";
            default:
                return uppercaseModel;
        }
    }

    static String getDeviceId(Context context) {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        // A null from storage means no id exists yet, so one is generated below.
        String storedId = InstallTimeStore.getStringD(context);
        cachedDeviceId = storedId;
        if (storedId != null) {
            return storedId;
        }
        return generateAndStoreId(context);
    }

    static boolean hasBluetoothPermission(Context context) {
        int bluetoothPermission = context.checkCallingOrSelfPermission("android.permission.BLUETOOTH");
        int adminPermission = context.checkCallingOrSelfPermission("android.permission.BLUETOOTH_ADMIN");
        // Either permission alone is enough for true.
        return (bluetoothPermission == PackageManager.PERMISSION_GRANTED || adminPermission == PackageManager.PERMISSION_GRANTED);
    }

    static void vibrateShort(Context context) {
        if (!hasVibratePermission(context)) {
            return;
        }
        // Only this entry point checks the VIBRATE permission; vibrateLong and vibratePattern go
        // straight to the vibrator.
        vibrate(context, 80);
    }

    private static void vibrate(Context context, int durationMs) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(durationMs);
        }
    }

    static void vibrateLong(Context context) {
        vibrate(context, 1000);
    }

    static void vibratePattern(Context context) {
        // Starts at once, then gives three 50 ms pulses separated by 100 ms pauses; repeat index
        // -1 plays it a single time.
        long[] pattern = new long[]{0, 50, 100, 50, 100, 50, 100};
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, -1);
        }
    }

    static void playLongTone() {
        playTone(750);
    }

    private static void playTone(int durationMs) {
        // Plays on the alarm stream at volume 50 on the 0 to 100 scale.
        ToneGenerator gen = new ToneGenerator(AudioManager.STREAM_ALARM, 50);
        gen.startTone(93, durationMs);
    }

    static void playShortTone() {
        playTone(200);
    }

    /**
     * Synchronized so the first caller both derives and caches the bytes; a generated 14-digit id
     * decodes to 7 bytes.
     */
    static synchronized byte[] getKeyBytes(Context context) {
        if (cachedKeyBytes != null) {
            return cachedKeyBytes;
        } else {
            String hexDeviceId = getDeviceId(context);
            cachedKeyBytes = ByteArrays.hexToBytes(hexDeviceId);
            return cachedKeyBytes;
        }
    }
}
