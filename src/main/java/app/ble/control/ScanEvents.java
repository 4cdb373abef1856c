package app.ble.control;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.HashMap;
import java.util.UUID;

import app.mitavik.core.DataCallback;
import app.mitavik.core.util.Logger;
import device.session.AcDevice;

/**
 * The GATT client side of a reader session (a device): which readers were seen when, turning on
 * the reader's notifications once the MTU is agreed, sending the holder's payload once they are
 * on, and reading the reader's answers. An answer is (command, result): result 1 is success.
 */
public class ScanEvents {

    public static final String TAG = ScanEvents.class.getSimpleName();
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int ERROR_REFUSED = 819;

    public static ScanEvents instance;

    public final HashMap<String, Long> lastSeen = new HashMap<>();
    public final HashMap<String, AcDevice> devices = new HashMap<>();
    public boolean started = false;

    public static ScanEvents getInstance() {
        if (instance == null) {
            instance = new ScanEvents();
        }
        return instance;
    }

    public synchronized void start() {
        started = true;
        lastSeen.clear();
    }

    /** The reader behind the scan result, built from its stored advertisement; null if unknown. */
    public synchronized AcDevice findDevice(ScanResult result) {
        String key = result.getDevice().getAddress();
        HashMap<String, byte[]> fields = BleController.advertData.get(key);
        if (fields == null || fields.get("serialNum") == null) {
            return null;
        }
        AcDevice device = GattServerManager.getInstance().buildDevice(result, fields);
        devices.put(key, device);
        return device;
    }

    public synchronized void storeScan(ScanResult result) {
        lastSeen.put(result.getDevice().getAddress(), System.currentTimeMillis());
    }

    public synchronized void removeDevice(AcDevice device) {
        devices.remove(device.getLabel());
        lastSeen.remove(device.getLabel());
    }

    public final BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, int property) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & property) != 0) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    /** Turns on the reader's notifications. */
    public void onMtuChanged(BluetoothGatt gatt) {
        BluetoothGattCharacteristic notify = findCharacteristic(gatt, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        if (notify == null) {
            Logger.warn(TAG, "reader has no notify characteristic");
            return;
        }
        gatt.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /** Notifications are on: the holder's payload for the connected reader is written. */
    public void onDescriptorWritten(BluetoothGatt gatt) {
        AcDevice device = BleController.getInstance().currentDevice;
        if (device == null) {
            device = BleController.pendingDevice;
        }
        BluetoothGattCharacteristic write = findCharacteristic(gatt, BluetoothGattCharacteristic.PROPERTY_WRITE);
        if (device == null || write == null) {
            return;
        }
        write.setValue(device.getEncodedPayload(true));
        gatt.writeCharacteristic(write);
    }

    /** A registration answer in admin mode goes to the app's register callback. */
    public void handleAdminNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        DataCallback callback = SupremaAc.getInstance().getDeviceRegisterCallback();
        AcDevice device = BleController.pendingDevice;
        if (callback == null || value == null || value.length < 2) {
            return;
        }
        if (value[1] == (byte) 0x01) {
            callback.onData(value, device);
        } else {
            callback.onError(value, device);
        }
    }

    /** An authentication answer in user mode goes to the BLE event listener. */
    public void handleUserNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        SupremaAc.BleEventListener listener = BleController.getInstance().bleListener;
        if (listener == null || value == null || value.length < 2) {
            return;
        }
        if (value[1] == (byte) 0x01) {
            listener.onResult(1);
        } else {
            listener.onError(ERROR_REFUSED);
        }
    }
}
