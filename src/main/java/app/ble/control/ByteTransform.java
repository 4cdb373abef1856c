/*
 * Wraps the system LE scanner so that at most one scan runs at a time. startScan stops any earlier
 * scan, wraps the given callback in a system callback and starts an unfiltered scan; stop
 * unregisters that system callback. The methods are synchronized, so starts and stops from
 * different threads do not interleave.
 */
package app.ble.control;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;

import com.belrevo.android.libsupremaac.SupremaAc;

/**
 * The BLE scanner (a device): starts and stops the system LE scan and hands the results to the
 * given callback. Admin mode scans in low-latency mode, user mode balanced.
 */
public class ByteTransform {

    public static ByteTransform instance;

    public ScanCallback activeCallback;
    /**
     * The callback registered with the system; it is null whenever no scan was started or the last
     * one was stopped.
     */
    public android.bluetooth.le.ScanCallback systemCallback;

    public static ByteTransform getInstance() {
        if (instance == null) {
            instance = new ByteTransform();
        }
        return instance;
    }

    /** Receives what the system scan reports. */
    public abstract static class ScanCallback {
        public abstract void onScanFailed(int errorCode);

        public abstract void onScanResult(android.bluetooth.le.ScanResult result);
    }

    /** Whether a scan runs after startScan, and why not. */
    public static class ScanStatus {
        public final boolean started;
        public final String reason;

        public ScanStatus(boolean started, String reason) {
            this.started = started;
            this.reason = reason;
        }

        @Override
        public String toString() {
            return "ScanStatus{started=" + started + ", reason=" + reason + "}";
        }
    }

    public final BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null when the phone has no Bluetooth adapter or it is switched off; the callers then
        // have nothing to start or stop.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    public synchronized ScanStatus startScan(int mode, final ScanCallback callback) {
        if (callback == null) {
            return new ScanStatus(false, "no callback");
        }
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            return new ScanStatus(false, "bluetooth off");
        }
        // The previous scan is stopped first, so its system callback stops delivering before the
        // new one is registered.
        stop();
        activeCallback = callback;
        systemCallback = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                // Results go straight to the callback passed to this call, not through the
                // activeCallback field.
                callback.onScanResult(result);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(mode == SupremaAc.AC_ADMIN ? ScanSettings.SCAN_MODE_LOW_LATENCY
                        : ScanSettings.SCAN_MODE_BALANCED)
                .build();
        try {
            // Null filters mean every advertisement in range is reported; without scan permission
            // the system throws SecurityException.
            scanner.startScan(null, settings, systemCallback);
        } catch (SecurityException e) {
            systemCallback = null;
            return new ScanStatus(false, "no permission");
        }
        return new ScanStatus(true, "");
    }

    public synchronized void stop() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null && systemCallback != null) {
            try {
                scanner.stopScan(systemCallback);
            } catch (SecurityException e) {
                // permission withdrawn: the system stops the scan itself
            }
        }
        // Cleared even when the adapter is off and stopScan could not be called.
        systemCallback = null;
    }

    /** Stops the scan and forgets the callback, so nothing is delivered any more. */
    public synchronized void stopAll() {
        stop();
        activeCallback = null;
    }
}
