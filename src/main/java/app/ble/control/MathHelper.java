package app.ble.control;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * One GATT client connection to a reader (a device).
 */
public class MathHelper {

    public BluetoothGatt gatt;
    public BluetoothDevice device;
    public Context context;
    public BluetoothGattCallback callback;

    public MathHelper connect(BluetoothDevice device, Context context, BluetoothGattCallback callback) {
        this.device = device;
        this.context = context;
        this.callback = callback;
        gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        return this;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /** Drops the connection and connects once more (used after status 133). */
    public void reset() {
        release();
        if (device != null) {
            gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        }
    }

    public void release() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }
}
