/*
 * Collects the readers found by a scan, keyed by serial number in discovery order. The selected
 * reader is read from the static BleController.pendingDevice.
 */
package app.access.sdk.core.data.viewmodel;

import android.content.Context;

import java.util.LinkedHashMap;

import app.ble.control.BleController;
import device.session.AcDevice;

/**
 * The readers seen by the current scan, by serial number. The selected reader is the one the app
 * handed to SupremaAc.registerDevice.
 */
public class ScanDeviceViewModel {

    public final Context context;
    public final LinkedHashMap<String, AcDevice> devices = new LinkedHashMap<>();

    public ScanDeviceViewModel(Context context) {
        this.context = context;
    }

    /**
     * A reader seen again under the same serial replaces its entry without moving it. reset
     * empties the map before a new scan.
     */
    public synchronized void addDevice(AcDevice device) {
        devices.put(device.getSerialNumber(), device);
    }

    public AcDevice getSelectedDevice() {
        return BleController.pendingDevice;
    }

    public synchronized void reset() {
        devices.clear();
    }
}
