/*
 * Serves card data to readers over the phone's own GATT server, and also writes to them as a GATT
 * client. recordService adds, for each reader service UUID, a service with one characteristic of
 * the same UUID. The read handlers answer reader reads with a header followed by a payload, and
 * the first read marks the address busy until releaseDevice. Readers parsed from advertisements
 * are kept by decimal serial. sendAdvert splits a payload into chunks that are written one at a
 * time, each next chunk going out from notifySent. The shared maps and the write queue are guarded
 * by this object's lock.
 */
package app.ble.control;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Base64;

import com.belrevo.android.libsupremaac.SupremaAc;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import app.mitavik.core.ApiConstants;
import app.mitavik.core.AppDatabase;
import app.mitavik.core.DataCallback;
import app.mitavik.core.MessageCallback;
import app.mitavik.core.util.ByteUtils;
import app.mitavik.core.util.Logger;
import device.session.AcDevice;

/**
 * The phone's GATT server that readers read the card from (a device), and the readers known from
 * their advertisements. For each reader service seen, the server offers the same service with one
 * read/write/notify characteristic. A reader reads FIRST_BYTES + its UTC + its serial first, then
 * SECOND_BYTES + the using card's records; a reader address is busy from the first read until it
 * is released.
 */
public class GattServerManager {

    public static final String TAG = GattServerManager.class.getSimpleName();
    /**
     * The standard Client Characteristic Configuration Descriptor, through which a reader switches
     * notifications on.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static GattServerManager instance;

    public BluetoothGattServer server;
    public BluetoothGatt gatt;
    /**
     * Maps a reader key to its service UUID text; written on every recordService, even when no
     * server is open.
     */
    public final HashMap<String, String> services = new HashMap<>();
    /**
     * Reader addresses between their first read and releaseDevice.
     */
    public final HashSet<String> busy = new HashSet<>();
    public final HashMap<String, AcDevice> devicesBySerial = new HashMap<>();
    /**
     * The chunks still to write for the last sendAdvert, in order, and the characteristic they go
     * to.
     */
    public final List<byte[]> pending = new ArrayList<>();
    public BluetoothGattCharacteristic pendingCharacteristic;

    public static GattServerManager getInstance() {
        if (instance == null) {
            instance = new GattServerManager();
        }
        return instance;
    }

    public synchronized void init(Context context, BluetoothGattServerCallback callback) {
        // The server is opened only once; later calls are ignored. Without an adapter, server
        // stays null and every response below does nothing.
        if (server != null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || manager.getAdapter() == null) {
            Logger.warn(TAG, "no bluetooth adapter");
            return;
        }
        server = manager.openGattServer(context, callback);
    }

    public synchronized void recordService(String key, String serviceUuid) {
        services.put(key, serviceUuid);
        // A UUID already offered is not added twice, so repeated advertisements from one reader
        // add only one service.
        if (server == null || server.getService(UUID.fromString(serviceUuid)) != null) {
            return;
        }
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(serviceUuid),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The characteristic shares the service UUID, and its descriptor lets the reader enable
        // notifications.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(serviceUuid),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        server.addService(service);
    }

    /** The reader of the advertisement; its serial is the advertised serial as a decimal number. */
    public synchronized AcDevice buildDevice(ScanResult result, HashMap<String, byte[]> fields) {
        // The serial bytes, as hex text, are read as a base-16 number; for example, 00 00 01 0A
        // becomes "266". A later device with the same serial replaces the stored one.
        String serial = String.valueOf(Long.parseLong(ByteUtils.toHex(fields.get("serialNum")), 16));
        byte[] key = fields.get("publicKey");
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        AcDevice device = new AcDevice(false, 0, name == null ? "" : name, null,
                ByteUtils.toHex(fields.get("deviceType")), serial, result.getDevice().getAddress(),
                key == null ? "" : Base64.encodeToString(key, Base64.NO_WRAP));
        device.setBluetoothDevice(result.getDevice());
        devicesBySerial.put(serial, device);
        return device;
    }

    public synchronized AcDevice getDeviceBySerial(String serial) {
        return devicesBySerial.get(serial);
    }

    public synchronized boolean isDeviceBusy(String key) {
        return busy.contains(key);
    }

    public synchronized void releaseDevice(String key) {
        busy.remove(key);
    }

    public void onGattConnected(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public final byte[] cardRecords() {
        // The using card id picks the records, which are sent as Gson JSON in UTF-8 bytes; each
        // call reads the database again.
        HashMap[] cards = AppDatabase.getInstance().getCards(AppDatabase.getInstance().getUsingCardId());
        return new Gson().toJson(cards).getBytes(StandardCharsets.UTF_8);
    }

    public final void respond(BluetoothDevice device, int requestId, int offset, byte[] value) {
        if (server == null) {
            return;
        }
        // Long reads arrive as several requests with rising offsets. Each request rebuilds the
        // whole value and sends the tail from offset. For example, a 40-byte value read at offset
        // 22 sends bytes 22 to 39, and an offset at or past the end sends no bytes, which ends the
        // read.
        byte[] part = offset >= value.length ? new byte[0] : Arrays.copyOfRange(value, offset, value.length);
        server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, part);
    }

    public void sendReadResponseFirst(BluetoothDevice device, HashMap<String, byte[]> fields, int requestId, int offset,
            BluetoothGattCharacteristic characteristic) {
        synchronized (this) {
            // The address is marked busy under the lock before the answer goes out.
            busy.add(device.getAddress());
        }
        respond(device, requestId, offset, ByteUtils.concat(ApiConstants.FIRST_BYTES, fields.get("utc"), fields.get("serialNum")));
    }

    public void sendReadResponseNext(BluetoothDevice device, HashMap<String, byte[]> fields, int requestId, int offset,
            BluetoothGattCharacteristic characteristic) {
        respond(device, requestId, offset, ByteUtils.concat(ApiConstants.SECOND_BYTES, cardRecords()));
    }

    public void sendReadResponseBytes(BluetoothDevice device, byte[] bytes, int requestId, int offset,
            BluetoothGattCharacteristic characteristic) {
        respond(device, requestId, offset, ByteUtils.concat(ApiConstants.SECOND_BYTES, bytes));
    }

    /** Admin mode: the reader reads the serial it is registered under. */
    public void sendReadResponse(BluetoothDevice device, HashMap<String, byte[]> fields, int requestId, int offset,
            BluetoothGattCharacteristic characteristic) {
        respond(device, requestId, offset, ByteUtils.concat(ApiConstants.FIRST_BYTES, fields == null ? null : fields.get("serialNum")));
    }

    /** A connect asked for by the app: the reader reads the state it advertised. */
    public void sendReadResponseDevice(BluetoothDevice device, HashMap<String, byte[]> fields, DeviceState state,
            int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        // The serial goes out as bytes again after a round trip through hex text, followed by the
        // card records; unlike sendReadResponseFirst, this does not mark the reader busy.
        respond(device, requestId, offset, ByteUtils.concat(ApiConstants.FIRST_BYTES, state.getUtcBytes(),
                ByteUtils.hexToBytes(state.getSerialHex()), cardRecords()));
    }

    public void sendDescriptorResponse(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
            boolean preparedWrite, boolean responseNeeded, int offset, byte[] response) {
        // Only requests that ask for an answer get one, such as a CCCD write with response; the
        // given bytes are sent as the value.
        if (server != null && responseNeeded) {
            server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, response);
        }
    }

    /** A registration answer: success adds the reader to the registered ones. */
    public void sendRegisterResult(AcDevice device, byte[] value) {
        DataCallback callback = SupremaAc.getInstance().getDeviceRegisterCallback();
        // Success is a second byte of 0x01; an answer of one byte or less counts as a failure.
        if (value.length > 1 && value[1] == (byte) 0x01) {
            if (SupremaAc.getInstance().getDeviceViewModel() != null) {
                SupremaAc.getInstance().getDeviceViewModel().addDevice(device);
            }
            if (callback != null) {
                callback.onData(value, device);
            }
        } else if (callback != null) {
            callback.onError(value, device);
        }
    }

    /** A removal answer: removed drops the reader from the registered ones. */
    public void unregisterDevice(AcDevice device, boolean removed) {
        MessageCallback callback = SupremaAc.getInstance().getDeviceUnRegisterCallback();
        if (removed) {
            // Only the map is locked; the view model and the callback are called outside the lock.
            synchronized (this) {
                devicesBySerial.remove(device.getSerialNumber());
            }
            if (SupremaAc.getInstance().getDeviceViewModel() != null) {
                SupremaAc.getInstance().getDeviceViewModel().removeDevice(device.getSerialNumber());
            }
            if (callback != null) {
                callback.onMessage(device);
            }
        } else if (callback != null) {
            callback.onMessageFailed(device);
        }
    }

    public synchronized void clearPending() {
        pending.clear();
        pendingCharacteristic = null;
    }

    /** Writes the advertisement fields and the reader's payload to the reader, mtu - 3 bytes at a time. */
    public void sendAdvert(BluetoothGatt gatt, HashMap<String, byte[]> fields, AcDevice device, int mtu) {
        BluetoothGattCharacteristic target = ScanEvents.getInstance().findCharacteristic(gatt,
                BluetoothGattCharacteristic.PROPERTY_WRITE);
        if (target == null || fields == null) {
            return;
        }
        byte[] data = ByteUtils.concat(fields.get("utc"), fields.get("serialNum"),
                device == null ? null : device.getEncodedPayload(true));
        // Three bytes of each ATT write go to the opcode and handle. For example, an mtu of 23
        // gives 20-byte chunks, so 45 bytes go out as 20, 20 and 5. Math.max keeps the size at
        // least 1 for an mtu of 3 or less.
        int size = Math.max(1, mtu - 3);
        synchronized (this) {
            // A new advert drops any chunks left over from an earlier one.
            pending.clear();
            for (int i = 0; i < data.length; i += size) {
                pending.add(Arrays.copyOfRange(data, i, Math.min(i + size, data.length)));
            }
            pendingCharacteristic = target;
        }
        // Only the first chunk is written here; each following chunk waits for notifySent, so only
        // one write is outstanding at a time.
        writeNext(gatt);
    }

    public final void writeNext(BluetoothGatt gatt) {
        byte[] chunk;
        BluetoothGattCharacteristic target;
        synchronized (this) {
            if (pending.isEmpty() || pendingCharacteristic == null) {
                return;
            }
            // The chunk and its target are taken under the lock, but the write itself runs outside
            // it.
            chunk = pending.remove(0);
            target = pendingCharacteristic;
        }
        target.setValue(chunk);
        gatt.writeCharacteristic(target);
    }

    /** The reader took the last chunk: the next one goes out. */
    public void notifySent(BluetoothDevice device) {
        // Uses the connection stored by onGattConnected, not the device argument; without a
        // connection nothing is written.
        if (gatt != null) {
            writeNext(gatt);
        }
    }
}
