/*
 * Singleton that runs the BLE side of access control. It turns each scan result into cached
 * per-address advertisement fields (advertData, scanRecords) and then takes one of two paths. In
 * user mode, handleUserScan decides from RSSI whether a device is near and unguarded, and
 * doConnect runs connectAndAuth before connectGatt. In admin mode, handleScanByMode drives device
 * add and remove flows. One GATT client callback and one GATT server callback finish the exchange:
 * server read requests are answered from advertData, and the device's result byte arrives as a
 * write request that is passed to bleListener or the ConnectCallback. init must run first because
 * it sets the context, both callbacks, the RSSI baseline map and the alarm intent. A checker
 * thread polling every 3 s and an exact alarm both restart scanning when results stop arriving.
 */
package app.ble.control;

import app.mitavik.core.AppDatabase;
import app.mitavik.core.AppPreferences;
import app.mitavik.core.ApiConstants;
import app.mitavik.core.ConnectCallback;
import app.mitavik.core.DeviceModel;
import app.mitavik.core.GuardManager;
import app.mitavik.core.ServerEnv;
import device.session.AcDevice;
import app.net.api.HolderRepository;
import app.logs.EventLogger;
import app.mitavik.core.util.ByteUtils;
import app.mitavik.core.util.ConnectionUtils;
import app.mitavik.core.util.Logger;
import app.mitavik.core.util.StringUtils;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Base64;
import android.util.SparseArray;

import androidx.annotation.RequiresApi;

import com.belrevo.android.libsupremaac.SupremaAc;
import com.belrevo.android.libsupremaac.ble.ScanAlarmReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BleController {

    public final String tag = BleController.class.getSimpleName();
    /**
     * Linear map used as the divisor in updateRssiFilter's exponent: 10 + (-rssi - 32) * 0.75. For
     * rssi -32 it gives 10, and for rssi -60 it gives 10 + 28 * 0.75 = 31, so weaker baselines
     * make the exponent less sensitive.
     */
    public final double rssiToDistance(double rssi) {
        return 10f + ((rssi / -1f) - 32f) * 0.75f;
    }
    /**
     * Static cache of address to field name to bytes, with keys such as "serialNum", "deviceType",
     * "serviceUUID", "storeUtcTime" and "reserved". storeAdvertData and saveAdvertDataAsync fill
     * it. Connect, report and GATT server paths read it, and many of them expect an entry to exist
     * for the address.
     */
    public static HashMap<String, HashMap<String,byte[]>> advertData = new HashMap<>();
    /**
     * DeviceState parsed from the raw record for the af0b and a004 services by storeScanRecord. It
     * supplies the guard interval, the RSSI limit and the expiry checks used before connecting.
     */
    public static HashMap<String, DeviceState> scanRecords = new HashMap<>();
    public BluetoothGattCallback gattCallback;
    /**
     * Per-address RSSI baseline, loaded from preferences once in init and written back whenever it
     * changes. updateRssiFilter dereferences it directly, so init must have run before any
     * user-mode scan reaches the filter.
     */
    public HashMap<String, Double> rssiBaseline;
    /**
     * Sliding window of the last five compensated RSSI samples per address. throttleScan drops an
     * address's window after a gap of more than one second, so the filter starts fresh.
     */
    public HashMap<String, ArrayList<Double>> rssiHistory = new HashMap<>();
    /**
     * Time of the last accepted scan sample per address. Rejected samples do not update it, so the
     * 100 ms window is measured from the last accepted one.
     */
    public HashMap<String, Long> lastScanTimes = new HashMap<>();
    /**
     * Static and volatile because setAuthState is static and is called from scan worker threads.
     * Its value is pushed to SupremaAc only when it changes.
     */
    public static volatile int authState = 0;
    /**
     * Selects the user, admin or disabled branch in the scan dispatch and in both GATT callbacks.
     */
    public int mode = SupremaAc.AC_USER;
    public Intent scanIntent;
    public PendingIntent scanPendingIntent;
    public BluetoothGattServerCallback serverCallback;
    public AlarmManager alarmManager;
    public Context context;
    public ConnectCallback callback;
    public AcDevice currentDevice = null;
    /**
     * Set true when the server answers a read request in the branch that is neither user nor
     * admin. notifyAuthResult reports it when the server connection drops before any write
     * arrives.
     */
    public boolean connecting;
    /**
     * Non-null while a GATT client connection object exists. connectGatt refuses to start another
     * while it is set, and it is cleared on a non-133 disconnect or when the guard is released.
     */
    public MathHelper gattController;
    /**
     * Set just before a user-mode or forced connect. The connected log subtracts it from
     * lastConnectTime to show how long the connection took.
     */
    public long connectingTime = 0L;
    public long lastScanWorkTime = 0L;
    public long lastConnectTime = 0L;
    /**
     * Last negotiated MTU, starting at 180. It is passed to sendAdvert so admin advertisement
     * payloads fit the link.
     */
    public int mtu = 180;
    public SupremaAc.BleEventListener bleListener;
    /**
     * Timestamps of recent connect attempts, kept at no more than five entries by
     * checkScanTermSync.
     */
    public List<Long> scanTimes  = new ArrayList<>();

    public boolean scanWorking = false;
    public boolean scanEnabled = false;
    public Thread scanCheckerThread = null;
    /**
     * Static admin target. setPendingDevice keeps the first value until handleAdminScan connects
     * to it or the notify callback clears it.
     */
    public static AcDevice pendingDevice = null;
    /**
     * Best nearby candidate from handleUserScan. This field and the reserve fields below are
     * replaced when the candidate is older than 3 s or a stronger compensated RSSI arrives.
     * tryForceConnect then uses the saved result.
     */
    public BluetoothDevice connectingDevice = null;
    public long reserveTime = 0L;
    public double reserveRssi = 0D;
    public ScanResult reserveResult = null;
    public String reserveUuid = "";
    public long reserveTimeStamp = 0L;
    /**
     * Recent scan summaries in arrival order, trimmed by recordScanHistory to entries younger than
     * historyWindow seconds.
     */
    public List<HashMap> scanHistory = new ArrayList<>();
    public long historyWindow = 30L;
    /**
     * Number of server read requests per address in user mode. It picks the first-response variant
     * on the first read and is removed on disconnect.
     */
    public HashMap<String, Integer> readCounts = new HashMap<>();
    /**
     * Set and checked only while holding this object's monitor. It blocks a second connectGatt
     * while the worker thread has not yet assigned gattController.
     */
    private boolean gattConnectPending = false;
    /**
     * Payload from a successful floors lookup in connectAndAuth, sent once on a later read request
     * and then cleared.
     */
    public byte[] pendingResponse = null;
    /**
     * Created by connectGatt and cleared by the guard-released listener. The GATT client callbacks
     * read guard.flag without a null check, so it must be set before any client connection reports
     * back.
     */
    public GuardFlag guard = null;
    /**
     * Static and created lazily once in startScan. startScanFromAlarm reuses the same instance.
     */
    public static ByteTransform.ScanCallback scanCallback;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final BleController INSTANCE = new BleController();
    }
    public static BleController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Expects at least two bytes. It formats the first two as hex strings and returns the
     * DeviceModel sort order, which handleUserScan adds to the raw RSSI as a per-type offset.
     */
    public final int getDeviceTypeFromBytes(byte[] bytes) {

        String hByte1 = ByteUtils.hexByte(bytes[0]);
        String hByte2 = ByteUtils.hexByte(bytes[1]);
        return new DeviceModel(hByte1,hByte2).getSortOrder();

    }

    /**
     * Returns null when there is no previous entry, so the caller stores the parsed map unchanged.
     * Otherwise it copies the existing fields and overwrites only the six listed keys that recv
     * carries. For example, a recv holding "utc" and "serviceUUID" updates "utc" but leaves the
     * old "serviceUUID", because that key is not copied.
     */
    public final HashMap mergeDeviceDataMap(String key, HashMap existing, HashMap recv) {
        HashMap<String,byte[]> mArray = null;
        if(existing != null) {
            mArray = new HashMap<String,byte[]>();
            mArray.putAll(existing);

            if(recv.get("deviceType") != null) {
                mArray.put("deviceType", (byte[]) recv.get("deviceType"));
            }
            if(recv.get("serialNum") != null) {
                mArray.put("serialNum", (byte[]) recv.get("serialNum"));
            }
            if(recv.get("publicKey") != null) {
                mArray.put("publicKey", (byte[]) recv.get("publicKey"));
            }
            if(recv.get("utc") != null) {
                mArray.put("utc", (byte[]) recv.get("utc"));
            }
            if(recv.get("storeUtcTime") != null) {
                mArray.put("storeUtcTime", (byte[]) recv.get("storeUtcTime"));
            }
            if(recv.get("reserved") != null) {
                mArray.put("reserved", (byte[]) recv.get("reserved"));
            }
        }
        return mArray;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only runs on M and later, where setExactAndAllowWhileIdle exists. It cancels any alarm built
     * from the same request code 0 and intent, then sets a new one; type 0 is
     * AlarmManager.RTC_WAKEUP, a wall-clock time matching currentTimeMillis. For example, time
     * 2000 fires the receiver about two seconds from now even in doze.
     */
    public final void scheduleScanAlarmInstance(long time) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (alarmManager != null) {
                PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, scanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(alarmIntent);

                long triggeredTime = System.currentTimeMillis() + time;
                Logger.debug(tag, "current : " + System.currentTimeMillis() + ", start alarm: " + triggeredTime + " time: " + time);
                // The extra is added before building the new PendingIntent. FLAG_UPDATE_CURRENT
                // makes the existing pending intent carry the new "REQUEST" value.
                scanIntent.putExtra("REQUEST", "ALARM_START");
                scanPendingIntent = PendingIntent.getBroadcast(context, 0, scanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setExactAndAllowWhileIdle(0, triggeredTime, scanPendingIntent);
            } else {
                Logger.debug(tag, "scanManager: aMgr is null " + alarmManager);
            }
        }
    }

    /**
     * Forced-connect path, called by tryForceConnect with the saved reservation. It records the
     * RSSI as a manual report and then routes by service type: 1 scans and connects as Xpass, 2
     * connects directly, and 0 does nothing after the report.
     */
    public void handleNearestConnect(long serverTime, ScanResult result, String address, String svcUuid) {
        int rssi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? result.getRssi() : 0;
        sendRssiBugReport(address, rssi, true);
        Logger.info(tag, "Nearest connect, " + address + ", " + System.currentTimeMillis());
        BluetoothDevice device = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? result.getDevice() : null;
        switch (classifyUuid(svcUuid)) {
            case 1:
                handleXpassScan(result);
                break;
            case 2:
                connectDeviceSafely(device);
        }
    }

    /**
     * First caller wins. Later calls are ignored until pendingDevice is cleared by handleAdminScan
     * after its connect or by the delayed thread in onCharacteristicChanged.
     */
    public void setPendingDevice(AcDevice device) {
        if(pendingDevice != null) {
            return;
        }
        pendingDevice = device;
    }

    /**
     * Resets connecting so the server read branch can set it again for this attempt. It stores the
     * callback that notifyAuthResult later completes.
     */
    public void startConnection(AcDevice device, ConnectCallback callback) {
        connecting = false;
        this.callback = callback;
        currentDevice = device;
        doConnect(device.getBluetoothDevice(),true);
    }

    /**
     * Absorbs any exception from doConnect, such as a null device passed by handleNearestConnect
     * below Lollipop, so scan handling continues.
     */
    public final void connectDeviceSafely(BluetoothDevice device)
    {
        try {
            doConnect(device,true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rejects a guarded address unless a guard flag is already active; with a flag active it
     * proceeds to connectGatt, which refuses on its own while a controller exists. In user mode
     * the GATT connect happens only when connectAndAuth calls back with 1. Other modes connect
     * straight away.
     */
    public final void doConnect(final BluetoothDevice device, final boolean deviceReserved)
    {
        Logger.debug(tag, "Called BleDoConnect");
        final String address = device.getAddress();

        // The instance is created before the static isGuarded query, as at every isGuarded call in
        // this class.
        GuardManager.getOrCreateInstance();
        if(GuardManager.isGuarded(address) && guard == null) {
            Logger.warn(tag, "in Guard Time,reject connect request");
            return;
        }

        if (mode == SupremaAc.AC_USER) {
            connectAndAuth(address, result -> {
                if (result == 1) {
                    connectGatt(device, deviceReserved);
                }
            });
        } else {
            connectGatt(device, deviceReserved);
        }
    }

    /**
     * Admin-mode handling for Mitavik-family advertisements that have a serial. In remove mode it
     * either confirms the selected device as already removed or reconnects to remove it. Otherwise
     * it adds the device to the scan list.
     */
    public void handleAdvertisement(ScanResult scanResult) {
        // Requires an advertData entry for the address, because mArray is dereferenced without a
        // check. Only the first advertised service UUID is considered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String key = scanResult.getDevice().getAddress();
            HashMap<String,byte[]> mArray = advertData.get(key);

            String uuid = scanResult.getScanRecord().getServiceUuids().get(0).toString();
            // Only entries that carry a serial and do not advertise the feed service become
            // devices.
            if(mArray.get("serialNum") != null && uuid.equals("0000feed-0000-1000-8000-00805f9b34fb") == false) {
                BluetoothDevice device = scanResult.getDevice();
                AcDevice xpass =
                        GattServerManager.getInstance().buildDevice(scanResult, advertData.get(key));
                xpass.setState(scanRecords.get(key));

                if (SupremaAc.getInstance().getDeviceRemoveState()) {
                    AcDevice scanDevice =
                            SupremaAc.getInstance().getScanDeviceViewModel().getSelectedDevice();
                    if(scanDevice != null && scanDevice.getSerialNumber().equals(xpass.getSerialNumber())) {
                        // The removal decision and any reconnect run on their own thread, off the
                        // scan path.
                        new Thread() {
                            public void run() {
                                try {
                                    DeviceState state = scanRecords.get(key);
                                    // The ffff or fffe service, or a DeviceState that has not
                                    // expired, counts as already removed, so the selected device
                                    // is unregistered with true. Otherwise the device is
                                    // reconnected as reserved so the removal exchange can run.
                                    if ((uuid.equals("0000ffff-0000-1000-8000-00805f9b34fb") ||
                                            uuid.equals("0000fffe-0000-1000-8000-00805f9b34fb")
                                    ) || (state != null && !state.isExpired())) {
                                        Logger.warn(tag, "Already removed");
                                        GattServerManager.getInstance().unregisterDevice(scanDevice, true);
                                    } else {
                                        doConnect(device, true);
                                    }
                                } catch(Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }.start();
                    }
                } else {
                    // Outside remove mode, the device keeps its BluetoothDevice so a later connect
                    // can use it.
                    xpass.setBluetoothDevice(device);
                    SupremaAc.getInstance().getScanDeviceViewModel().addDevice(xpass);
                }
            }
        }
    }

    /**
     * Context, both callbacks and the baseline are set only when still null, so repeat calls keep
     * the first values. The callbacks must exist before GattServerManager.init receives
     * serverCallback. The alarm intent built here is the one scheduleScanAlarmInstance later
     * updates.
     */
    public void init(Context context)
    {
        try {
            if (this.context == null) this.context = context;
            initGattCallback();
            initServerCallback();
            if(rssiBaseline == null) {
                rssiBaseline = AppPreferences.getInstance().getTriggerRssiList();
            }
            GattServerManager.getInstance().init(this.context, serverCallback);
            ScanEvents.getInstance().start();
            alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            scanIntent = new Intent(this.context, ScanAlarmReceiver.class);
            scanPendingIntent = PendingIntent.getBroadcast(this.context, 0, scanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            startScanCheckerThread();

            // onGuardReleased clears the guard and the controller, which allows the next connectGatt.
            GuardManager.GuardListener listener = new GuardManager.GuardListener() {
                @Override
                public void onGuardReleased() {
                    // Clearing guard also lets stopScan reset authState again, and the next client
                    // connection will build a fresh GuardFlag.
                    guard = null;
                    gattController = null;
                    if (bleListener != null) {
                        bleListener.onGuardTimeFinished();
                    } else {
                        Logger.debug(tag, "release bleEventListener null");
                    }
                }

                @Override
                public void onGuardStarted() {
                    if (bleListener != null) {
                        // Reports the service type (0, 1 or 2) of the last reserved candidate,
                        // which may differ from the device that started the guard.
                        bleListener.onGuardTimeStarted(classifyUuid(reserveUuid));
                    } else {
                        Logger.debug(tag, "start bleEventListener null");
                    }
                }
            };
            GuardManager.getOrCreateInstance().setStartListener(listener);

        } catch (Exception ex) {
            Logger.debug(tag, tag + " init: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void setBleListener(SupremaAc.BleEventListener listener)
    {
        bleListener = listener;
    }

    public final void reportRssi(String key, double rssi) {
        sendRssiBugReport(key, rssi, false);
    }

    /**
     * Collects the advert fields for a type 4 bug report. A missing entry or field throws inside
     * the try, and the remaining values stay empty strings; the report is still sent. For example,
     * an address with no advertData entry reports only the RSSI and the isManual flag.
     */
    public final void sendRssiBugReport(String key, double rssi, boolean isManual)
    {
        String deviceType = "";
        String serialNum = "";
        String serviceUUID = "";
        String bugTag = "";
        try {
            HashMap<String,byte[]> mArray = advertData.get(key);
            byte[] device = mArray.get("deviceType");
            byte[] sArray = mArray.get("serialNum");
            byte[] uuid = mArray.get("serviceUUID");
            deviceType = ByteUtils.decodeBytes(device);
            // The serial here is read as an int from the bytes, not parsed from hex as in
            // getSerialString, so the two can differ for the same device.
            serialNum = Integer.valueOf(ByteUtils.toInt(sArray)).toString();
            serviceUUID = ByteUtils.decodeBytes(uuid);
            bugTag = SupremaAc.getInstance().getUsingCard();
        } catch (Exception ex){
            ex.printStackTrace();
        }

        HashMap<String,String> mArray = new HashMap<String,String>();
        mArray.put("deviceRssi", "" + rssi);
        mArray.put("deviceType", deviceType);
        mArray.put("deviceSerial", serialNum);
        mArray.put("serviceUUID", serviceUUID);
        mArray.put("isManual", ""+isManual);

        SupremaAc.getInstance().generateBugReport(4, bugTag, mArray);
    }

    /**
     * Runs the access-level report on a new thread so the floors callback returns without waiting
     * on it.
     */
    public final void requestAccessLevelBugReport(String serialNum, long eventTime)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SupremaAc.getInstance().requestAccessLevelBugReport(serialNum, eventTime);
            }
        }).start();
    }

    /**
     * Replaces the whole entry for the address instead of merging. storeUtcTime holds seconds
     * since the epoch as an int, which handleUserScan compares against the current time to reject
     * advertisements older than 20 s. publicKey is a fixed Base64 constant decoded on each call.
     */
    public final void storeAdvertData(String key, DeviceState state)
    {
        HashMap<String,byte[]> mArray = new HashMap<>();
        mArray.put("serviceUUID", state.getServiceUuid());
        mArray.put("deviceType", state.getDeviceType());
        mArray.put("serialNum", ByteUtils.hexToBytes(state.getSerialHex()));
        mArray.put("utc", state.getUtcBytes());
        mArray.put("storeUtcTime", ByteUtils.intToBytes((int) (System.currentTimeMillis() / 1000)));
        mArray.put("publicKey", Base64.decode("tsVmYsccpY5otjcz8IFbxVLBfq8Abdybd//8FH/erfoGJa3PoYhxTA==", Base64.DEFAULT));
        mArray.put("registered", ByteUtils.flagToBytes(state.getRegisteredFlag()));
        advertData.put(key, mArray);
    }

    /**
     * Requires an advertData entry for key. The serial bytes are read as hex and printed in
     * decimal, so hex "01E240" becomes "123456". The callback receives 1 to allow the GATT
     * connect. When the pre-check result code is not 1, the method returns without invoking the
     * callback, so no connect follows.
     */
    public final void connectAndAuth(String key, AuthCallback callback) {
        long eventTime = 0;
        boolean logged = false;
        byte[] serialNumberBytes;
        String serialNum;
        serialNumberBytes = (byte[]) advertData.get(key).get("serialNum");
        if (serialNumberBytes != null) {
            String hexSerial = ByteUtils.toHex(serialNumberBytes);
            serialNum = String.valueOf(Long.parseLong(hexSerial, 16));
        } else {
            serialNum = "";
        }
        // On channel "2" a card event with a timeout is logged and its event time is kept. Any
        // exception, such as a missing card record, leaves logged false so the plain timed guard
        // runs instead.
        String channelKey = ConnectionUtils.getChannelKey();
        if (channelKey.equals("2")) {
            try {
                byte[] deviceTypeBytes = getDeviceType(key);
                String deviceTypeHex = ByteUtils.toHex(deviceTypeBytes);
                String usingCardId = SupremaAc.getInstance().getUsingCard();
                String mitavikId = StringUtils.asString(AppDatabase.getInstance().getCardInfo(usingCardId).get("cardId"));
                GuardManager instance = GuardManager.getOrCreateInstance();
                int interval = getScanInterval(key);
                eventTime = instance.logCardEventWithTimeout(interval, mitavikId, deviceTypeHex, serialNum, key);
                logged = true;
            } catch (Exception ex) {
            }
        }
        // Falls back to a plain timed guard when no card event was logged
        if (!logged) {
            GuardManager.getOrCreateInstance().startTimedGuard(getScanInterval(key), key);
            eventTime = 0L;
        }
        // Each path in this method sets a guard on key before the result code is checked, so a
        // rejected attempt is still blocked for the scan interval.
        int connectEvent = ConnectionUtils.getResultCode();
        if (connectEvent != 1) {
            bleListener.onError(connectEvent);
            if (channelKey.equals("2")) {
                EventLogger.getInstance().reportCode(connectEvent);
            }
            return;
        }

        // Reserved devices, whose "reserved" field matches ApiConstants.SECOND_BYTES, use a
        // separate connectability check with the same event time and serial.
        int connectable = isReservedDevice(key)
                ? ConnectionUtils.checkConnectableReserved(eventTime, serialNum)
                : ConnectionUtils.checkConnectable(eventTime, serialNum);
        Logger.debug(tag, "BleDoConnect check connectable : " + connectEvent + ", " + connectable);
        if (connectable == 1) {
            callback.onAuthResult(connectable);
        } else {
            String finalSerialNum1 = serialNum;
            long finalEventTime = eventTime;
            // When the local check does not give 1, the floors lookup decides. Code 0 turns the
            // result into 1 and stores any returned bytes for the second read request. Any other
            // code reports the original connectable value as the error. Either way the callback
            // gets the final code.
            HolderRepository.getInstance().loadFloors(serialNum, new HolderRepository.FloorsCallback<byte[]>() {
                @Override
                public void onResult(int code, byte[] data, String status) {
                    int resultCode = connectable;
                    if (code == 0) {
                        if (data != null && data.length > 0) {
                            pendingResponse = data;
                        }
                        resultCode = 1;
                        requestAccessLevelBugReport(finalSerialNum1, finalEventTime);
                    } else {
                        addBugReportField("failCode", "" + resultCode);
                        bleListener.onError(resultCode);
                        if (channelKey.equals("2")) {
                            EventLogger.getInstance().reportCode(resultCode);
                        }
                    }

                    callback.onAuthResult(resultCode);
                }
            });
        }
    }

    /**
     * Admin dispatch: type 1 services go to the Xpass admin handler and type 2 to the
     * advertisement handler. Unknown types are dropped.
     */
    public final void handleScanByMode(String serviceUUID, ScanResult scanResult)
    {
        switch (classifyUuid(serviceUUID)) {
            case 1:
                handleAdminScan(scanResult);
                break;
            case 2:
                handleAdvertisement(scanResult);
                break;
        }
    }

    /**
     * Adds one field to the existing type 4 report for the card in use, rather than creating a new
     * report.
     */
    public final void addBugReportField(String key, String value) {
        String usingCardId = SupremaAc.getInstance().getUsingCard();
        HashMap<String, String> mArray = new HashMap<>();
        mArray.put(key, value);
        SupremaAc.getInstance().updateBugReport(4, usingCardId, mArray);
    }

    /**
     * Returns early for a guarded address. It then computes a compensated RSSI, updates the
     * reserved candidate, and connects only when scanning is allowed, the device is near, not
     * busy, not recently handled and still unguarded. Below M nothing after the first guard check
     * runs.
     */
    public final void handleUserScan(String address, String serviceId, double rssi, long curTime, ScanResult scanResult) {
        GuardManager.getOrCreateInstance();
        if (GuardManager.isGuarded(address)) {
            return;
        }

        double compensated = rssi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The a9dd service carries no cached device type, so one is assumed: bytes ff 01, or
            // ff 00 when the name starts with "XPD2_0".
            if(serviceId.contains("0000a9dd-0000-1000-8000-00805f9b34fb")) {
                byte[] deviceTypes = new byte[]{(byte) 0xff, (byte) 0x01};
                String deviceName = scanResult.getDevice().getName();
                if (deviceName != null && deviceName.startsWith("XPD2_0")) {
                    deviceTypes[1] = (byte) 0x00;
                }
                int deviceVal = getDeviceTypeFromBytes(deviceTypes);
                compensated = rssi + deviceVal;
            } else {
                // Other services need a cached entry. Without a "deviceType" field the raw RSSI is
                // used unchanged.
                HashMap<String, byte[]> mArray = advertData.get(address);
                byte[] deviceTypes = mArray.get("deviceType");
                if (deviceTypes == null) {
                    compensated = rssi;
                } else {
                    int deviceVal = getDeviceTypeFromBytes(deviceTypes);
                    compensated = rssi + deviceVal;
                }
            }
            // Keeps the current reservation while it is under 3 s old and the new compensated RSSI
            // is not stronger. For example, with -60 reserved one second ago, -65 is ignored and
            // -55 replaces it. After 3 s any sample replaces it.
            if (connectingDevice != null && System.currentTimeMillis() - reserveTime <= 3000L && compensated <= reserveRssi) {

            } else {
                connectingDevice = scanResult.getDevice();
                if (ServerEnv.IS_STAGING) {
                    Logger.verbose(tag, "Reserve UUID: " + connectingDevice.getAddress() + ", RSSI : " + compensated);
                }
                reserveTime = System.currentTimeMillis();
                reserveRssi = compensated;
                reserveResult = scanResult;
                reserveUuid = serviceId;
                reserveTimeStamp = System.currentTimeMillis();
            }
            // The tagged-service test uses the raw RSSI against the per-device limit (default
            // -85), while the filter uses the compensated value. Because of short-circuit
            // evaluation, the filter and its history and baseline updates run only when the tagged
            // test fails.
            if (this.isScanAllowed() && (this.isTaggedUuid(serviceId, rssi, getRssiThreshold(address))
                                         || updateRssiFilter(address, compensated))) {
                reportRssi(address, compensated);
                DeviceState deviceState = scanRecords.get(address);
                // A busy device or an unexpired DeviceState means a connect is already under way
                // or finished, so error 818 is reported instead.
                if (!GattServerManager.getInstance().isDeviceBusy(address)
                    && (deviceState == null || deviceState.isExpired())) {
                    try {
                        // Non-a9dd devices need an advertisement stored less than 20 s ago. For
                        // example, stored at 1000 and now 1025 gives 25, which returns. A missing
                        // entry or field throws and also returns.
                        if (!serviceId.equals("0000a9dd-0000-1000-8000-00805f9b34fb")
                            && (curTime - ByteUtils.toInt(advertData.get(address).get("storeUtcTime")) >= 20)
                        ) {
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }

                    // The guard is checked again because the filter and freshness steps ran after
                    // the first check. Here a guard produces a listener callback instead of a
                    // silent return.
                    GuardManager.getOrCreateInstance();
                    if (GuardManager.isGuarded(address)) {
                        Logger.verbose(tag, "onGuardTiming");
                        if (bleListener != null) bleListener.onGuardTiming();
                    } else {

                        // Recorded before connecting so the connected log can report the elapsed
                        // time.
                        connectingTime = System.currentTimeMillis();
                        SupremaAc.getInstance().setConnectingTime(connectingTime);
                        BluetoothDevice device = scanResult.getDevice();
                        switch (classifyUuid(serviceId)) {
                            case 1:
                                Logger.info(tag, "xpass connect, " + address + ", " + System.currentTimeMillis());
                                handleXpassScan(scanResult);
                                break;
                            case 2:
                                Logger.info(tag, "mitavik connect, " + address + ", " + System.currentTimeMillis());
                                connectDeviceSafely(device);
                                break;
                            default:
                                Logger.warn(tag, "Connect Device Type Known addr: " + address);
                                break;
                        }
                    }

                } else {
                    if (bleListener != null) bleListener.onError(818);
                }
            }
        }
    }

    /**
     * Parses the hex scan record into fields and stores them for the address, merging with any
     * earlier entry. A parse returning null leaves the cache unchanged, and exceptions are only
     * logged.
     */
    public final void saveAdvertDataAsync(String key, String scanRecordHex, String uuid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap parsed = AdvertDataParser.parseFields(ByteUtils.hexToBytes(scanRecordHex));
                    if (parsed != null) {
                        HashMap existing = advertData.get(key);
                        HashMap merged = mergeDeviceDataMap(key, existing, parsed);
                        // A null merge means there was no earlier entry, so the parsed map is
                        // stored as is.
                        if (merged == null) {
                            advertData.put(key, parsed);
                        } else {
                            advertData.put(key, merged);
                        }
                    }
                } catch (Exception ex) {
                    Logger.warn(tag, "SAVE ADV Data Error : " + ex.toString());
                }
            }
        }).run();
    }

    /**
     * Requires callback and currentDevice to be set, as startConnection does. Clearing
     * currentDevice afterwards means the server disconnect handler does not report a second time.
     */
    public final void notifyAuthResult(boolean connecting) {
        callback.onComplete(connecting);
        GattServerManager.getInstance().releaseDevice(currentDevice.getLabel());
        currentDevice = null;
    }

    /**
     * With the BLE flag off nothing is allowed. In the background the separate background flag
     * decides, and in the foreground the BLE flag is enough.
     */
    public final boolean isScanAllowed() {
        if (AppPreferences.getInstance().isBleFlag()) {
            if (SupremaAc.getInstance().isInBackground()) {
                return AppPreferences.getInstance().isBackgroundFlag();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rejects samples that arrive 100 ms or less after the last accepted one. For example, after
     * one accepted at 1000 ms, a sample at 1050 ms is rejected and one at 1101 ms is accepted. A
     * gap over one second also discards the RSSI history for the address.
     */
    public final boolean throttleScan(String address) {
        long now = System.currentTimeMillis();
        Long lastTime = lastScanTimes.get(address);
        boolean allow = true;
        if (lastTime != null) {
            if (lastTime + 100L >= now) {
                allow = false;
            }
            if (now - lastTime > 1000L) {
                rssiHistory.remove(address);
            }
        }
        if (allow) {
            lastScanTimes.put(address, now);
        }
        return allow;
    }

    /**
     * Matches with contains against three services, and the threshold is inclusive: rssi -85 with
     * limit -85 passes.
     */
    public final boolean isTaggedUuid(String serviceId, double rssi, int threshold) {
        boolean isKnown = serviceId.contains("0000cafe-0000-1000-8000-00805f9b34fb")
                || serviceId.contains("0000a004-0000-1000-8000-00805f9b34fb")
                || serviceId.contains("0000af0b-0000-1000-8000-00805f9b34fb");
        return isKnown && rssi >= threshold;
    }

    // 1 = Xpass service, 2 = Mitavik service family, 0 = unknown
    public final int classifyUuid(String uuid) {
        // Null or empty gives 0, so the switch statements that use this take no branch.
        if (uuid == null || uuid.isEmpty()) {
            return 0;
        }
        // Unlike the contains checks elsewhere, this uses exact string equality, so a UUID in
        // different letter case classifies as 0.
        ArrayList<String> mitavikUuids = new ArrayList<>(Arrays.asList(new String[]{
                "0000ffff-0000-1000-8000-00805f9b34fb",
                "0000feed-0000-1000-8000-00805f9b34fb",
                "0000a001-0000-1000-8000-00805f9b34fb",
                "0000a002-0000-1000-8000-00805f9b34fb",
                "0000cafe-0000-1000-8000-00805f9b34fb",
                "0000f001-0000-1000-8000-00805f9b34fb",
                "0000fffe-0000-1000-8000-00805f9b34fb",
                "0000a003-0000-1000-8000-00805f9b34fb",
                "0000a004-0000-1000-8000-00805f9b34fb",
                "0000af0b-0000-1000-8000-00805f9b34fb"
        }));
        int type = 0;
        if (mitavikUuids.contains(uuid)) {
            type = 2;
        } else if (uuid.equals("0000a9dd-0000-1000-8000-00805f9b34fb")) {
            type = 1;
        }
        return type;
    }

    /**
     * Check and set happen under one lock so two scan threads cannot both start a connect. The
     * flag is cleared in finally after the worker has assigned gattController or failed. An
     * existing guard is kept, so its reserved flag wins over this call's argument.
     */
    public final void connectGatt(BluetoothDevice device, boolean deviceReserved) {
        synchronized (this) {
            if(gattController != null || gattConnectPending) {
                Logger.warn(tag, "do connect ble gatt not null");
                return;
            }
            gattConnectPending = true;
        }
        // The flag records whether the device was reserved. Callbacks check it to choose between
        // the client flow (false) and the server-side flow (true). It lives until the guard-released
        // listener clears it.
        if(guard == null) {
            guard = new GuardFlag(device, deviceReserved);
        }
        new Thread() {
            public void run() {
                try {
                    int hangupTime = 5000;
                    // When checkScanTermSync allows it, scanning is stopped and the thread waits
                    // 200 ms before connecting, and the rescan alarm fires after 3 s instead of 5
                    // s.
                    if (checkScanTermSync()) {
                        hangupTime = 3000;
                        stopScan();
                        Thread.sleep(200);
                    }
                    gattController = new MathHelper().connect(device, context, gattCallback);
                    // A reserved connect hands the new GATT to the server manager so the exchange
                    // runs through the server-side flow.
                    if(deviceReserved) {
                        GattServerManager.getInstance().onGattConnected(gattController.getGatt());
                    }

                    // The alarm restarts scanning after the connect window, including when
                    // scanning was stopped above.
                    scheduleScanAlarmInstance((long) hangupTime);

                } catch(Exception ex) {
                    ex.printStackTrace();
                } finally {
                    synchronized (BleController.this) {
                        gattConnectPending = false;
                    }
                }
            }
        }.start();
    }

    /**
     * Acts only on devices the view model already knows. A nonzero sensitivity removes the device
     * from both lists. A zero sensitivity connects, only when it matches the pending serial, on a
     * new thread with reserved false.
     */
    public final void handleAdminScan(ScanResult result)
    {
        AcDevice device = ScanEvents.getInstance().findDevice(result);
        if(device != null) {
            try {
                AcDevice xpass =
                        SupremaAc.getInstance().getDeviceViewModel().getDeviceBySerial(device.getSerialNumber());
                if(xpass != null) {
                    ScanEvents.getInstance().storeScan(result);
                    if (device.getSensitivity() != 0) {
                        synchronized (xpass) {
                            ScanEvents.getInstance().removeDevice(xpass);
                            SupremaAc.getInstance().getDeviceViewModel().removeDevice(xpass.getSerialNumber());
                        }
                    } else {
                        if(pendingDevice == null) {
                            return;
                        } else if(device.getSerialNumber().equals(pendingDevice.getSerialNumber()) == false) {
                            return;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            new Thread(){
                                public void run() {
                                    try {
                                        doConnect(result.getDevice(), false);
                                        // pendingDevice is cleared only after doConnect returns
                                        // without throwing, so a failed attempt leaves the target
                                        // pending.
                                        pendingDevice = null;
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.warn(tag, "doXpassAdminAction: " + ex.getMessage());
            }
        }
    }

    /**
     * Either fine or coarse location is enough. Below M this returns false, so startScan logs and
     * does nothing there.
     */
    public final boolean hasLocationPermission() {
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(context != null) {
                hasPermission =
                        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                                PackageManager.PERMISSION_GRANTED ||
                                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                        PackageManager.PERMISSION_GRANTED;
            }
        }
        return hasPermission;
    }

    /**
     * Decides whether a device counts as approaching from five samples and the stored baseline.
     * The slope reduces to (oldest - newest) / 4; for example, samples going from -70 to -50 give
     * -5, which raises the change limit to 0.15 + 5/30 ≈ 0.32. All comparisons use normalized
     * values, and the baseline is updated unless the address is guarded.
     */
    public final boolean updateRssiFilter(String address, double rssi) {
        double baseRssi;
        boolean tagged = false;

        if (rssiBaseline.containsKey(address)) {
            baseRssi = rssiBaseline.get(address);
        } else {
            baseRssi = -32.0;
        }

        // A first sighting stores the default baseline -32 and persists it, so the entry survives
        // restarts.
        if (!rssiBaseline.containsKey(address)) {
            rssiBaseline.put(address, -32.0);
            AppPreferences.getInstance().setTriggerRssiList(rssiBaseline);
        }

        // A new window is seeded with five copies of the first sample, so the first slope is 0.
        if (!rssiHistory.containsKey(address)) {
            ArrayList<Double> samples = new ArrayList<>(Arrays.asList(
                    new Double[]{rssi, rssi, rssi, rssi, rssi}
            ));
            rssiHistory.put(address, samples);
        }

        // Dropping the oldest sample before appending keeps exactly five, so indexes 0, 2 and 4
        // are always valid.
        if (rssiHistory.get(address).size() >= 5) {
            rssiHistory.get(address).remove(0);
        }
        rssiHistory.get(address).add(rssi);

        double slope = (
                ( (rssiHistory.get(address).get(0)
                   - rssiHistory.get(address).get(2)) / 2.0
                ) + ( (rssiHistory.get(address).get(2)
                       - rssiHistory.get(address).get(4)) / 2.0
                    )
        ) / 2.0;

        double decayFactor = -10.0;
        // With baseline -32 the divisor is 10. For rssi -40 the estimate is 10^((-10 - 32 + 40) /
        // 10) = 10^-0.2 ≈ 0.63 before normalization, and a stronger rssi gives a larger value.
        double estimate = Math.pow(10.0, ((decayFactor + baseRssi - rssi) / rssiToDistance(baseRssi)));
        // Subtracting a negative (rising) slope projects the signal further ahead. For rssi -50
        // and slope -5 the projected value is -45.
        double nBias = rssi - slope;
        double changeEstimate = Math.pow(10.0, ((decayFactor + baseRssi - nBias) / rssiToDistance(baseRssi)));

        double weightedChange = 0.15 + (slope / -30.0);
        if (weightedChange > 0.35) {
            weightedChange = 0.35;
        } else if (weightedChange < 0.15) {
            weightedChange = 0.15;
        }

        double nEstimate = StringUtils.normalize(estimate);
        double nChangeCheck = StringUtils.normalize(changeEstimate);
        if (nChangeCheck > 2.5) {
            nChangeCheck = 2.5;
        }
        double nChangeLimit = StringUtils.normalize(weightedChange);
        double nBaseRssi = StringUtils.normalize(baseRssi);

        if (ServerEnv.IS_STAGING) {
            Logger.verbose(tag, ", " + address + ", " + rssi +
                    ", " + nEstimate + ", " + nChangeCheck + ", " + nChangeLimit + ", " + nBaseRssi);
        }

        // A guarded address is never tagged and its baseline is left alone. Every other outcome
        // moves the baseline towards the current sample.
        GuardManager.getOrCreateInstance();
        if(GuardManager.isGuarded(address)) {
            Logger.verbose("TAGALGZ", ", " + address + ", in Guard Time");
        } else if (nEstimate < 0.15) {
            Logger.info("TAGALGZ", ", " + address + ", Static Tagged");
            tagged = true;
            updateRssiBaseline(address, rssi);
        } else if (nChangeCheck < nChangeLimit && nEstimate < 1.0) {
            Logger.info("TAGALGZ", ", " + address + ", Slope Tagged");
            tagged = true;
            updateRssiBaseline(address, rssi);
        } else {
            updateRssiBaseline(address, rssi);
        }

        return tagged;
    }

    /**
     * Returns the serial as a decimal string, or "" when there is no entry or field, or when the
     * hex does not parse, for example when there are more than 16 hex digits.
     */
    public final String getSerialString(String key) {
        try {
            HashMap<String,byte[]> mArray = advertData.get(key);
            if(mArray != null && mArray.containsKey("serialNum")) {
                String hSerial = ByteUtils.toHex(mArray.get("serialNum"));
                return  String.valueOf(Long.parseLong(hSerial, 16));
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Called every 3 s by the checker thread. If no scan result arrived in over 3 s, scanning is
     * restarted. Otherwise scanning is marked as working, and tryForceConnect relies on that.
     */
    public void checkScanStatus() {
        try {
            if(!this.isScanAllowed()) {
                scanWorking = false;
                return;
            }

            long diff = System.currentTimeMillis() - lastScanWorkTime;
            Logger.debug(tag, "scan work check from alarm manager, now mode is " + mode);
            if(diff > 3000) {
                Logger.debug(tag, "scan didn't worked, restart scan");
                scanWorking = false;
                // stopScan sets scanCheckerThread to null, which would end the checker loop that
                // is calling this. Saving and restoring the reference keeps the loop running.
                Thread checker = scanCheckerThread;
                stopScan();
                scanCheckerThread = checker;
                startScan();
            } else {
                scanWorking = true;
                Logger.info(tag,"checkScanStatus: worked last" + lastScanWorkTime + ", _chk :" + diff);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records the scan in ScanEvents before connecting, so the notify handlers can find the device
     * later. The connect is not reserved, so the client flow runs.
     */
    public final void handleXpassScan(ScanResult result)
    {
        try {
            ScanEvents.getInstance().storeScan(result);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                doConnect(result.getDevice(),false);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves 90% of the way towards the sample, clamps to -32..-24, and only ever raises the
     * baseline. For baseline -32 and rssi -20 the result is floor(-21.2) = -22, clamped to -24 and
     * stored. Rssi -50 gives -49, clamped to -32, so nothing changes.
     */
    public final void updateRssiBaseline(String key, double rssi) {
        double baseline;
        if (rssiBaseline.containsKey(key)) {
            baseline = rssiBaseline.get(key);
        } else {
            baseline = -32.0;
        }
        double candidate = Math.floor(baseline - ((baseline - rssi) * 0.9));
        if (candidate < -32.0) {
            candidate = -32.0;
        } else if (candidate > -24.0) {
            candidate = -24.0;
        }
        if (baseline < candidate) {
            rssiBaseline.put(key, candidate);
            AppPreferences.getInstance().setTriggerRssiList(rssiBaseline);
        }
    }

    public void clearScanHistory() {
        scanHistory.clear();
    }

    /**
     * Every field that onScanResult indexes is checked here first, so the later get(0) on the UUID
     * list cannot hit a null list.
     */
    public final boolean hasValidScanRecord(ScanResult result)
    {
        if(result == null ) return false;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        if(result.getDevice() == null ) return false;
        if(result.getScanRecord() == null ) return false;
        if(result.getScanRecord().getBytes() == null) return false;
        if(result.getScanRecord().getServiceUuids() == null) return false;
        if(result.getScanRecord().getManufacturerSpecificData() == null) return false;
        return true;
    }

    /**
     * The ff 01 default survives only when the lookup throws, as with no entry. An entry without
     * "deviceType" returns null.
     */
    public final byte[] getDeviceType(String key) {
        byte[] deviceTypes = new byte[]{(byte) 0xff, (byte) 0x01};
        try {
            HashMap<String,byte[]> mArray = advertData.get(key);
            deviceTypes = mArray.get("deviceType");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return deviceTypes;
    }

    /**
     * The default of 3000 is used as the guard duration when no DeviceState has been parsed for
     * the address.
     */
    public final int getScanInterval(String key) {
        int triggeredTime = 3000;
        DeviceState state = scanRecords.get(key);
        if(state != null) {
            triggeredTime = state.getInterval();
        }
        return triggeredTime;
    }

    /**
     * Parses the raw record into a DeviceState and rebuilds the advert entry from it, so both
     * caches describe the same scan.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void storeScanRecord(ScanResult scanResult)
    {
        try {
            String key = scanResult.getDevice().getAddress();
            byte[] scanRecord = scanResult.getScanRecord().getBytes();
            DeviceState states = new DeviceState(scanRecord);
            scanRecords.put(key, states);
            storeAdvertData(key,states);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records each connect attempt. Below five entries it returns true. At five, if the oldest is
     * over 31 s old it is dropped and true is returned; otherwise the newest is dropped and false
     * is returned. For example, attempts at 0, 5, 10 and 15 s plus one at 20 s give 20000 ms, so
     * the result is false and scanning keeps running during that connect.
     */
    public final synchronized boolean checkScanTermSync() {
        boolean res = false;
        try {
            scanTimes.add(System.currentTimeMillis());
            int count = scanTimes.size();
            long diff = getScanElapsed();
            Logger.debug(tag, "term check : " + diff + ", size : " + count);
            res = true;
            if(count == 5) {
                if ( diff > 31000 ) {
                    Logger.debug(tag, "full index remove 0");
                    scanTimes.remove(0);
                    res = true;
                } else {
                    scanTimes.remove(4);
                    res = false;

                    Logger.debug(tag, "term error remove last : 4, size: " + scanTimes.size());
                }

            } else {
                Logger.debug(tag, "index added : " + count);
            }
        } catch (Exception ex) {
            res = false;
            Logger.warn(tag, "scanTimeCheck: " + ex.getMessage());
            ex.printStackTrace();
        }

        return res;
    }

    /**
     * Default limit of -85 when no DeviceState has been parsed. isTaggedUuid compares against it
     * inclusively.
     */
    public final int getRssiThreshold(String key) {
        int rssiLimit = -85;
        DeviceState state = scanRecords.get(key);
        if(state != null) {
            rssiLimit = state.getRssiLimit();
        }
        return rssiLimit;
    }

    /**
     * The loop ends when the thread is interrupted or when scanCheckerThread is set to null, which
     * stopScan and stopService both do.
     */
    public final void startScanCheckerThread() {
        try {
            // A new thread is built only when none is held, so a held thread is restarted instead
            // of replaced.
            if(scanCheckerThread == null) {
                Logger.debug(tag, "createScanCheckerThread");
                Runnable scanChecker = new Runnable() {
                    @Override
                    public void run() {
                        while (!Thread.currentThread().isInterrupted() && scanCheckerThread != null){
                            try {
                                Thread.sleep(3000);
                                checkScanStatus();
                            } catch (InterruptedException ie) {
                                ie.printStackTrace();
                            }
                        }
                    }
                };
                scanCheckerThread = new Thread(scanChecker);
            }
            scanCheckerThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pipeline for one scan result: history entry, auth state, RSSI floor, per-address throttle,
     * record validation, caching, then dispatch by mode. Any exception ends handling of this
     * result with a log line.
     */
    public final void onScanResult(ScanResult result)
    {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }

            String key = result.getDevice().getAddress();
            recordScanHistory(result);

            if(AppPreferences.getInstance().isBleFlag()) {
                setAuthState(1);
            }

            double rssi = (double) result.getRssi();
            // The -90 floor is applied before throttling, so weak samples do not take the 100 ms
            // slot from stronger ones.
            if (rssi < -90.0) {
                return;
            }

            if (throttleScan(key) == false) {
                return;
            }

            if (hasValidScanRecord(result)) {
                String scanRecordHex = ByteUtils.toHex(result.getScanRecord().getBytes());
                String serviceUUID = result.getScanRecord().getServiceUuids().get(0).toString();
                // The af0b and a004 services are parsed through DeviceState, which also fills
                // scanRecords. Every other service goes through the generic field parser.
                if (serviceUUID.contains("0000af0b-0000-1000-8000-00805f9b34fb")
                        || serviceUUID.contains("0000a004-0000-1000-8000-00805f9b34fb")) {

                    storeScanRecord(result);
                } else {

                    saveAdvertDataAsync(key, scanRecordHex, serviceUUID);
                }

                if (serviceUUID.equals("0000f001-0000-1000-8000-00805f9b34fb")) {
                    // The f001 service gets an 18 dB boost before any threshold or filter sees it.
                    // For example, -70 is treated as -52.
                    rssi += 18.0;
                    Logger.verbose(tag, "Northwind device: " + key + " rssi: " + rssi);
                }

                // The feed service is left out of the service record, and the other services are
                // recorded for the address.
                if(!serviceUUID.equals("0000feed-0000-1000-8000-00805f9b34fb")) {
                    GattServerManager.getInstance().recordService(key, serviceUUID);
                }

                // Seconds, to match the storeUtcTime field used in the freshness check.
                long curTime = System.currentTimeMillis() / 1000L;
                if (mode == SupremaAc.AC_USER) {
                    handleUserScan(key, serviceUUID, rssi, curTime, result);
                } else if (mode == SupremaAc.AC_ADMIN) {
                    handleScanByMode(serviceUUID, result);
                }
            }
        } catch (Exception ex) {
            Logger.warn(tag, "scanResult Handle Error (1056): " + ex.toString());
        }
    }

    /**
     * Requires at least one entry. checkScanTermSync adds one before calling this.
     */
    public final long getScanElapsed() {
        return (System.currentTimeMillis() - scanTimes.get(0));
    }

    /**
     * Appends a summary of the result and trims entries from the front whose age is at least
     * historyWindow seconds. Arrival order puts the oldest first, so trimming stops at the first
     * younger entry. The serial comes from the cache before this scan's own data is stored.
     */
    public final void recordScanHistory(ScanResult scanResult)
    {
        try {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            long curTime = System.currentTimeMillis() / 1000L;
            String address = scanResult.getDevice().getAddress();
            int rssi = scanResult.getRssi();
            String serviceUUID = scanResult.getScanRecord().getServiceUuids().get(0).toString();
            SparseArray<byte[]> manufacturerData = scanResult.getScanRecord().getManufacturerSpecificData();
            String serial = getSerialString(address);
            String manufacturerKey = "";
            for(int i = 0 ; i < manufacturerData.size() ; i++) {
                int keyCode = manufacturerData.keyAt(i);
                // Manufacturer payloads are decoded and concatenated in key order into one string.
                manufacturerKey += ByteUtils.decodeBytes(manufacturerData.get(keyCode));
            }
            HashMap<String,Object> scanInfo = new HashMap<String,Object>();
            scanInfo.put("storedTime", Long.toString(curTime));
            scanInfo.put("manufacturuer", manufacturerKey);
            scanInfo.put("rssi", rssi);
            scanInfo.put("serviceUUID", serviceUUID);
            scanInfo.put("serial", serial);
            scanHistory.add(scanInfo);
            int i = 0;
            while (i<scanHistory.size()) {
                long termsTime =
                        curTime - Long.parseLong((String) scanHistory.get(0).get("storedTime"));
                if (termsTime >= historyWindow) {
                    scanHistory.remove(0);
                } else {
                    break;
                }
                i++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A device is reserved when its "reserved" bytes equal ApiConstants.SECOND_BYTES. A missing
     * entry gives false.
     */
    public final boolean isReservedDevice(String key) {
        boolean ret = false;
        try {
            HashMap<String,byte[]> mArray = advertData.get(key);
            if(mArray != null) {
                byte[] reservedBytes = mArray.get("reserved");
                ret = Arrays.equals(ApiConstants.SECOND_BYTES, reservedBytes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Needs an enabled adapter, location services on and a location permission. From P the system
     * location switch is used; before P only the GPS provider is checked. Any exception gives
     * false.
     */
    public boolean isBleReady() {
        boolean ready = false;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            boolean isGPSEnabled = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                isGPSEnabled = locationManager.isLocationEnabled();
            } else {

                isGPSEnabled = isGpsEnabled();
            }
            ready = ( (BluetoothAdapter.getDefaultAdapter() != null)
                    && (BluetoothAdapter.getDefaultAdapter().isEnabled() == true)
                    && isGPSEnabled && hasLocationPermission() );
        } catch (Exception ex) {
            Logger.warn(tag, "" + ex.getMessage());
        }
        return ready;
    }

    public int getMode() {
        return this.mode;
    }

    public List getScanHistory() {
        return scanHistory;
    }

    /**
     * Built once. Each handler that reads guard.flag expects connectGatt to have set guard first.
     * The client flow goes from connected to service discovery, then an MTU request, then the
     * ScanEvents handlers.
     */
    public final void initGattCallback() {
        if (gattCallback == null) {
            gattCallback = new BluetoothGattCallback() {
                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    super.onCharacteristicChanged(gatt, characteristic);
                    Logger.verbose(tag, "onCharacteristicChanged: ");
                    // A reserved connection is handled by the server-side flow, so client
                    // notifications are ignored.
                    if(guard.flag) {
                        return;
                    }
                    byte[] value = characteristic.getValue();
                    Logger.debug(tag, "Xpass onCharacteristicChanged : " + ByteUtils.toHex(value));
                    // After handling a notification, pendingDevice is cleared after 500 ms in user
                    // mode or 10 s in admin mode, freeing setPendingDevice for the next target.
                    long termsTime = 500;
                    if(mode == SupremaAc.AC_ADMIN) {
                        termsTime = 10000;
                        ScanEvents.getInstance().handleAdminNotify(gatt, characteristic, value);
                    } else if(mode == SupremaAc.AC_USER){
                        ScanEvents.getInstance().handleUserNotify(gatt, characteristic, value);
                    }
                    final long waitTime = termsTime;
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(waitTime);
                                Logger.debug(tag, "xpass try disconnecting");
                                pendingDevice = null;
                            } catch (Exception ex) {
                                Logger.warn(tag, "xpassGattCallback: onCharacteristicChanged - thread: " + ex.getMessage());
                                ex.printStackTrace();
                            }
                        }
                    }.start();

                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    super.onCharacteristicWrite(gatt, characteristic, status);
                    Logger.verbose(tag, "onCharacteristicWrite " + status);
                }

                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    super.onConnectionStateChange(gatt, status, newState);

                    if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                        Logger.debug(tag, "Mitavik GATT Disconnected: " + gatt.getDevice().getAddress() + " GATT Status = " + status);
                        // On status 133 the controller is reset but kept, so connectGatt still
                        // refuses a new connect. Other statuses release or close the connection
                        // and clear the controller so the next connect can start.
                        if (status == 133) {
                            addBugReportField("connectedError", "Connected Error Status 133");
                            gattController.reset();
                        } else {
                            if(gattController != null){

                                gattController.release();
                            } else {
                                gatt.disconnect();
                                gatt.close();
                            }
                            gattController = null;
                        }

                        // Removing the read count makes the next server read from this address use
                        // the first-response variant again.
                        readCounts.remove(gatt.getDevice().getAddress());
                    } else if (newState == BluetoothGatt.STATE_CONNECTED) {

                        int log = 0;
                        // The client flow discovers services. The reserved flow records the
                        // connect time and passes the GATT to the server manager instead.
                        if(guard.flag == false) {

                            gatt.discoverServices();
                            log = 1;
                        } else {
                            lastConnectTime = System.currentTimeMillis();
                            GattServerManager.getInstance().onGattConnected(gatt);

                            log = 2;
                        }
                        String message = "";
                        switch (log) {
                            case 1:
                                message = "Xpass GATT Connected: " + gatt.getDevice().getAddress()
                                        + " GATT Status = " + status;
                                break;
                            case 2:
                                message = "Mitavik GATT Connected: " + gatt.getDevice().getAddress()
                                        + " GATT Status = " + status + ", Term : " + (lastConnectTime - connectingTime);
                                break;
                        }
                        Logger.debug(tag, message);
                    }
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                    super.onDescriptorWrite(gatt, descriptor, status);
                    Logger.verbose(tag, "onDescriptorWrite: " + status);
                    if(guard.flag == false) {
                        ScanEvents.getInstance().onDescriptorWritten(gatt);
                    }
                }

                @Override
                public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                    super.onMtuChanged(gatt, mtu, status);
                    if(guard.flag == false) {
                        ScanEvents.getInstance().onMtuChanged(gatt);
                    }
                    Logger.verbose(tag, "onMtuChanged: mtu size - " + mtu);
                    // The MTU is stored whatever the flag, so later admin adverts use the
                    // negotiated size.
                    BleController.this.mtu = mtu;
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    super.onServicesDiscovered(gatt, status);
                    Logger.verbose(tag, "Xpass onServicesDiscovered");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Requesting 512 leads to onMtuChanged, which continues the client flow
                        // through ScanEvents.
                        gatt.requestMtu(512);
                    }
                }
            };
        }
    }

    /**
     * Built once and passed to GattServerManager in init and restartScanCallbacks. Read requests
     * are answered from advertData. Write requests carry the device's result in byte 1.
     */
    public final void initServerCallback() {
        if (serverCallback == null) {
            serverCallback = new BluetoothGattServerCallback() {

                @Override
                public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
                    super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
                    Logger.debug(tag, "onCharacteristicReadRequest ");
                    String key = device.getAddress();
                    HashMap<String, byte[]> mArray = advertData.get(key);
                    Logger.debug(tag, "connection to read time: " + device.getAddress());
                    Logger.debug(tag, "mode : " + mode + "char read request: " + (System.currentTimeMillis() - lastConnectTime));

                    // User mode: the first read gets the first-response variant. Later reads get
                    // the floors payload once, if there is one, and the next-response variant
                    // otherwise.
                    if (mode == SupremaAc.AC_USER) {
                        Integer count = readCounts.get(device.getAddress());
                        if (count == null || count == 0) {
                            readCounts.put(device.getAddress(), 1);

                            GattServerManager.getInstance().sendReadResponseFirst(device, mArray, requestId, offset, characteristic);
                        } else if (count > 0) {
                            if (pendingResponse != null && pendingResponse.length > 0) {
                                GattServerManager.getInstance().sendReadResponseBytes(device, pendingResponse, requestId, offset, characteristic);
                                pendingResponse = null;
                            } else {
                                GattServerManager.getInstance().sendReadResponseNext(device, mArray, requestId, offset, characteristic);
                            }
                        }
                    } else if (mode == SupremaAc.AC_ADMIN) {
                        GattServerManager.getInstance().sendReadResponse(device, mArray, requestId, offset, characteristic);
                    } else {
                        // The remaining mode answers only for a connection started through
                        // startConnection, and marks it as connecting so the disconnect handler
                        // reports success state.
                        if (currentDevice != null && currentDevice.getState() != null) {

                            GattServerManager.getInstance().sendReadResponseDevice(device, mArray, currentDevice.getState(), requestId, offset, characteristic);
                            connecting = true;
                        } else {
                            Logger.debug(tag, "Disable mode ignore");
                        }
                    }
                }

                @Override
                public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
                    super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
                    // At least two bytes are needed because byte 1 carries the result code.
                    if (value == null || value.length < 2) {
                        Logger.warn(tag, "onCharacteristicWriteRequest: value too short");
                        return;
                    }
                    Logger.verbose(tag, "onCharacteristicWriteRequest: on - " + (int)value[1]);
                    String key = device.getAddress();
                    try {
                        // A startConnection attempt completes with byte 1 equal to 0x01 as
                        // success. No other branch runs for it.
                        if (currentDevice != null) {
                            byte resultCode = value[1];
                            notifyAuthResult(resultCode == (byte) 0x01);
                        } else {
                            if (mode == SupremaAc.AC_ADMIN) {
                                HashMap<String, byte[]> mArray = AdvertDataParser.lookup(advertData, key);
                                byte[] SNum = mArray.get("serialNum");
                                String hSerialNum = ByteUtils.toHex(SNum);
                                String serialNum = String.valueOf(Long.parseLong(hSerialNum, 16));
                                AcDevice xpass = GattServerManager.getInstance().getDeviceBySerial(serialNum);
                                // In admin mode, remove state or a non-0x01 result goes to the
                                // removal handling and returns. Otherwise the sensitivity is set
                                // from the result and the registration result is sent.
                                if (SupremaAc.getInstance().getDeviceRemoveState() || value[1] != (byte) 0x01) {
                                    if (SupremaAc.getInstance().getDeviceRemoveState()) {
                                        AcDevice selected = SupremaAc.getInstance().getScanDeviceViewModel().getSelectedDevice();
                                        Logger.verbose(tag, "Received remove return: " + value[1]);
                                        // During removal, 0x01 sets sensitivity 0 and unregisters
                                        // with true, and any other byte sets sensitivity 1 and
                                        // unregisters with false.
                                        if (value[1] == (byte) 0x01) {
                                            selected.setSensitivity(0);
                                        } else {
                                            selected.setSensitivity(1);
                                        }
                                        GattServerManager.getInstance().unregisterDevice(selected, value[1] == (byte) 0x01);
                                        Logger.verbose(tag, "unregister return: " + (value[1] == (byte) 0x01));
                                    } else {
                                        Logger.warn(tag, "removeState: " + SupremaAc.getInstance().getDeviceRemoveState() + " received return: " + value[1]);
                                    }
                                    return;
                                } else {
                                    xpass.setSensitivity(value[1]);
                                    GattServerManager.getInstance().sendRegisterResult(xpass, value);
                                    Logger.verbose(tag, "register return: " + value);
                                }

                            } else if (mode == SupremaAc.AC_USER) {
                                // In user mode the result is added to the report and, on channel
                                // "2", logged. The listed codes go to onResult and all others to
                                // onError. The device is then released.
                                byte resultCode = value[1];
                                addBugReportField("deviceReturnResult", "" + resultCode);
                                String channelKey = ConnectionUtils.getChannelKey();
                                if (channelKey.equals("2")) {
                                    EventLogger.getInstance().reportCode(resultCode);
                                }
                                if (bleListener != null) {
                                    if (resultCode == (byte) 0x50 || resultCode == (byte) 0x01 || resultCode == (byte) 0x0D) {
                                        bleListener.onResult(resultCode);
                                    } else {
                                        bleListener.onError(resultCode);
                                    }
                                }
                                GattServerManager.getInstance().releaseDevice(key);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.warn(tag, "onCharacteristicWriteRequest: " + ex.getMessage());
                    }
                }

                @Override
                public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
                    super.onConnectionStateChange(device, status, newState);
                    if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                        Logger.debug(tag, "STATE_DISCONNECTED: " + status + ", " + gattController);
                        // On status 133 the controller is only reset, so currentDevice stays set
                        // and is not reported. Other statuses release everything and report the
                        // connecting state, if no write result arrived first.
                        if (status == 133) {
                            if (gattController != null) {
                                gattController.reset();
                            }
                        } else {

                            if (gattController != null) {
                                gattController.release();
                            }
                            gattController = null;

                            if (currentDevice != null) {
                                notifyAuthResult(connecting);
                            }
                        }
                        readCounts.remove(device.getAddress());
                    }
                }

                @Override
                public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
                    super.onDescriptorReadRequest(device, requestId, offset, descriptor);
                    Logger.verbose(tag, "onDescriptorReadRequest: on");
                }

                @Override
                public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
                    super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
                    // Each descriptor write is answered with the same bytes as
                    // BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE.
                    byte[] response = new byte[]{(byte) 0x01, (byte) 0x00};
                    GattServerManager.getInstance().sendDescriptorResponse(device, requestId, descriptor, preparedWrite, responseNeeded, offset, response);
                    Logger.verbose(tag, "descriptor write : " + device.getAddress() + " send response: " + ByteUtils.toHex(response));
                    // In admin mode outside removal, enabling notifications starts the advert
                    // transfer. It is sent over the server manager's GATT while holding its
                    // monitor, using the current MTU.
                    if (mode == SupremaAc.AC_ADMIN) {
                        if (SupremaAc.getInstance().getDeviceRemoveState() == false) {

                            GattServerManager.getInstance().clearPending();
                            String key = device.getAddress();
                            HashMap<String, byte[]> mArray = advertData.get(key);

                            if (mArray != null) {
                                long serialNum = Long.parseLong(ByteUtils.toHex(mArray.get("serialNum")), 16);
                                AcDevice xpass = SupremaAc.getInstance().getDeviceViewModel().getDeviceBySerial(String.valueOf(serialNum));
                                BluetoothGatt mGatt = GattServerManager.getInstance().getGatt();
                                synchronized (mGatt) {
                                    Logger.verbose(tag, "ADV data: " + advertData.get(device.getAddress()).get("utc").toString());
                                    GattServerManager.getInstance().sendAdvert(mGatt, advertData.get(device.getAddress()), xpass, mtu);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNotificationSent(BluetoothDevice device, int status) {
                    super.onNotificationSent(device, status);
                    Logger.verbose(tag, "onNotificationSent: " + status);
                    // Tells the server manager that the previous notification has gone, so it can
                    // send the next one.
                    GattServerManager.getInstance().notifySent(device);
                }
            };
        }
    }

    public boolean isScanWorking() {
        return scanWorking;
    }

    /**
     * Pre-P fallback for isBleReady, which looks only at the GPS provider. Any exception gives
     * false.
     */
    public final boolean isGpsEnabled() {
        boolean res = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            res = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Registers the existing server callback with GattServerManager again and restarts ScanEvents,
     * without rebuilding either callback.
     */
    public void restartScanCallbacks()
    {
        GattServerManager.getInstance().init(this.context, serverCallback);
        ScanEvents.getInstance().start();
    }

    /**
     * Returns true only when a reservation under 3 s old exists for an unguarded, non-busy device
     * and handleNearestConnect runs. For example, a candidate reserved at 10.0 s connects on a
     * request at 12.5 s but not at 13.1 s. If scanning is not working it starts a scan and returns
     * false.
     */
    public boolean tryForceConnect() {
        if(this.isScanAllowed() == false) {
            return false;
        }
        if(!isScanWorking()) {
            Logger.warn(tag, "request Force Connect but scan not worked, do start Scan");
            startScanFromAlarm();
            return false;
        }

        String key = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Without a reservation the exception is swallowed and key stays null, which is
                // passed to the busy and guard checks.
                key = reserveResult.getDevice().getAddress();
            } catch (Exception ex) {
                ex.toString();
            }
        }

        if(GattServerManager.getInstance().isDeviceBusy(key)) {
            if (bleListener != null) bleListener.onError(818);
            return false;
        }
        long current = System.currentTimeMillis();
        connectingTime = current;
        GuardManager.getOrCreateInstance();
        if(!GuardManager.isGuarded(key) && reserveTimeStamp > 0 && current - reserveTimeStamp < 3000) {
            handleNearestConnect(reserveTimeStamp / 1000, reserveResult,
                    connectingDevice.getAddress(), reserveUuid);

            return true;
        }
        return false;
    }

    /**
     * Needs a context and a location permission. It returns early when the adapter is off. A start
     * that does not take effect schedules the alarm to try again in 2 s.
     */
    public void startScan() {
        if (context != null && hasLocationPermission()) {
            if (!scanEnabled) {
                scanEnabled = true;
            }

            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = manager.getAdapter();
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                Logger.warn(tag, "adapter is null or not Enabled , adapter: " + bluetoothAdapter);
                return;
            }
            if(scanCallback == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scanCallback = new ByteTransform.ScanCallback() {
                    @Override
                    public void onScanFailed(int errorCode) {
                        Logger.debug(tag, "onScan Adapter Failed");
                    }

                    @Override
                    public void onScanResult(ScanResult result) {
                        if (result == null) {
                            return;
                        }

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The timestamp is updated before the mode check, so
                                // checkScanStatus sees results arriving even when handling is
                                // disabled and does not keep restarting the scan.
                                lastScanWorkTime = System.currentTimeMillis();
                                // Returns when the mode is AC_BLE_DISABLE. Every other mode
                                // continues into onScanResult.
                                if((mode != SupremaAc.AC_BLE_DISABLE) == false) {
                                    return;
                                }

                                BleController.this.onScanResult(result);
                            }
                        }).run();
                    }
                };
            }
            ByteTransform.ScanStatus scanStatus = ByteTransform.getInstance().startScan(mode, scanCallback);
            Logger.debug(tag, "scanResult : " + scanStatus.toString());
            if(!scanStatus.started) {
                scheduleScanAlarmInstance(2000L);
            }
        } else {
            Logger.debug(tag, "BLE Adapter : " + context + " permission: " + hasLocationPermission());
        }
    }

    /**
     * Called from the scan alarm. It restarts the scan with the existing callback and makes sure a
     * checker thread is running: the held one is started if it is not alive, otherwise a new one
     * is created.
     */
    public void startScanFromAlarm() {
        ByteTransform.ScanStatus scanStatus =
                ByteTransform.getInstance().startScan(mode, scanCallback);
        if(!scanStatus.started) {
            scheduleScanAlarmInstance(2000L);
        }
        Logger.debug(tag, "startScanFromAlarmManager(), res: " + scanStatus.started);
        if(scanCheckerThread != null ) {
            if (!scanCheckerThread.isAlive()) {
                scanCheckerThread.start();
            }
        } else {
            startScanCheckerThread();
        }
    }

    /**
     * Clearing scanCheckerThread ends the checker loop after its current sleep. The auth state is
     * reset to 0 only when no guard is active.
     */
    public void stopScan() {
        Logger.debug(tag, "bleController - stopScan()");
        ByteTransform.getInstance().stop();

        if(guard == null) {
            setAuthState(0);
        }

        scanEnabled = false;
        scanCheckerThread = null;
    }

    /**
     * Pushes the value to SupremaAc only when it differs, so repeated scan results with the BLE
     * flag on do not send repeated updates.
     */
    public static void setAuthState(int state)
    {
        if(authState != state){
            authState = state;
            SupremaAc.getInstance().setAuthState(1, authState);
        }
    }

    /**
     * Interrupts the checker as well as clearing the reference, so it can stop while sleeping
     * instead of after its next 3 s wait.
     */
    public void stopService()
    {
        Logger.debug(tag, "stopService");

        if (scanCheckerThread != null) {
            scanCheckerThread.interrupt();
        }

        scanCheckerThread = null;
    }

    public void stopScanAll() {

        ByteTransform.getInstance().stopAll();
    }

    /**
     * Holds only the reserved flag; the device argument is not stored. True sends GATT client
     * events to the server-side flow.
     */
    public class GuardFlag {
        public boolean flag;
        public GuardFlag(BluetoothDevice device, boolean reserved) {
            flag = reserved;
        }
    }

    /**
     * Result 1 lets doConnect go on to connectGatt, and any other value stops the connect.
     */
    public interface AuthCallback {
        void onAuthResult(int result);
    }

}
