/*
 * Cancels a running Bluetooth discovery before a GATT connection, but only when the Bluetooth
 * service, its adapter and the Bluetooth permissions are all present; otherwise prepare does
 * nothing.
 */
package com.evrivo.developmentkit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Readies the adapter for a GATT connection: a running discovery slows the connection down, so
 * it is cancelled first.
 */
final class ConnectHelper {

    private ConnectHelper() {
    }

    static void prepare(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // The && order matters: a missing permission stops evaluation before isDiscovering is
        // reached.
        if (adapter != null && DeviceUtils.hasBluetoothPermission(context) && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
