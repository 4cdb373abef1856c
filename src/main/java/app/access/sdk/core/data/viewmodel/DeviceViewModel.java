/*
 * Keeps the registered readers keyed by serial number in insertion order, and every method is
 * synchronized on the view model.
 */
package app.access.sdk.core.data.viewmodel;

import android.content.Context;

import java.util.LinkedHashMap;

import device.session.AcDevice;

/**
 * The readers registered in admin mode, by serial number.
 */
public class DeviceViewModel {

    public final Context context;
    public final LinkedHashMap<String, AcDevice> devices = new LinkedHashMap<>();

    public DeviceViewModel(Context context) {
        this.context = context;
    }

    /**
     * A device whose serial is already present replaces the old entry and keeps that entry's
     * position in the map.
     */
    public synchronized void addDevice(AcDevice device) {
        devices.put(device.getSerialNumber(), device);
    }

    public synchronized AcDevice getDeviceBySerial(String serial) {
        return devices.get(serial);
    }

    public synchronized void removeDevice(String serial) {
        devices.remove(serial);
    }
}
