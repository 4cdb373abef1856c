/*
 * Scans for Bluetooth LE advertisements that match a device-name and service-UUID filter, parses
 * each scan record on a background looper thread, and keeps a list of ReaderDevice entries keyed
 * by Bluetooth address. When a known reader advertises again, tryConnectAll picks a reader and its
 * matching Vcards and hands them to CardDispatcher. connectWithCards then opens a GATT connection
 * that GattSessionHandler drives. The scanning, accepting and busy flags gate incoming results,
 * and lock serialises parsing with connectWithCard and connectActive. The find methods set
 * selectedReader as a side effect, and the eligibility and connection steps read it afterwards.
 * Integer results are status codes: 0 means ready or started, 5 means dispatched or connecting,
 * and 85 means deferred to a server-time check.
 */
package com.evrivo.developmentkit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class BleScanner {

    /**
     * Compared byte for byte with the payload of every type-3 record in parseScanRecord; any other
     * payload rejects the whole advertisement.
     */
    private static final byte[] expectedTag = new byte[]{1, 83};
    /**
     * The single object created by getInstance; scanCallback also calls parseScanRecord through
     * it.
     */
    private static BleScanner instance;
    private Context context;
    private ArcBlue arcBlue;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private ScanSettings scanSettings;
    private List<ScanFilter> scanFilters;
    private Handler timeoutHandler;
    private Handler restartHandler;
    /**
     * Held both by the scan-record runnable and by connectWithCard and connectActive, so reader
     * updates, selection and dispatch never interleave.
     */
    private volatile Object lock = new Object();
    /**
     * Site of the last dispatch. Another dispatch to the same site is refused with 10 until
     * controller.isSessionStale() reports true.
     */
    private volatile String lastSiteId;
    /**
     * Appended by updateReader and sorted in place by sortReaders; nothing in this class removes
     * entries.
     */
    private List<ReaderDevice> readers = new ArrayList<>();
    private volatile boolean scanning = false;
    /**
     * While false, onScanResult drops every result. Cleared by resetAccepting just before a
     * dispatch and set again by startScan, resumeScan or any refusal that ends a connection
     * attempt.
     */
    private volatile boolean accepting = false;
    /**
     * True while a connection attempt is being evaluated; onScanResult also drops results while it
     * is set.
     */
    private volatile boolean busy = false;
    GattSessionHandler controller;
    /**
     * Throttles showConnectError to one toast per 2 s; showDenialToast uses lastAlertTime, so the
     * two throttles are independent.
     */
    protected long lastToastTime = 0;
    private long lastAlertTime = 0;
    /**
     * Written as a side effect of the find methods and of connectWithCard; when cards match it
     * holds a clone rather than the list entry.
     */
    private ReaderDevice selectedReader;
    /**
     * Only takes effect when startScan builds new ScanSettings, which is why the mode setters
     * restart a running scan.
     */
    private int scanMode = ScanSettings.SCAN_MODE_BALANCED;

    /**
     * Field initialisers, including scanCallback and its started ScanLooper thread, run before
     * this body, so the startScan below already has a callback. On API 23 and lower the 30 s
     * restart task is armed immediately.
     */
    private BleScanner(Context context, ArcBlue arcBlueInstance) {
        this.context = context;
        this.arcBlue = arcBlueInstance;
        this.controller = GattSessionHandler.getInstance(context, arcBlueInstance, this, arcBlueInstance.getCardStore());
        initBluetooth();
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            scheduleRestart();
        }
        if (arcBlueInstance.isScanEnabled()) {
            startScan();
        }
    }

    /**
     * Only the first call's context and ArcBlue are kept; later arguments are ignored.
     */
    static BleScanner getInstance(Context context, ArcBlue arcBlueInstance) {
        if (instance == null) {
            instance = new BleScanner(context, arcBlueInstance);
        }
        return instance;
    }

    boolean isConnectionActive() {
        return controller.isPending();
    }

    boolean isScanning() {
        return scanning;
    }

    /**
     * State 0 marks an unused visitor card; checkServerTime sets visitors it has checked to state
     * 1, so they stop counting here.
     */
    private boolean hasUnusedVisitor(List<Vcard> cards) {
        for (Vcard v : cards) {
            if (v != null && v.isVisitor() && v.getState() == 0) return true;
        }
        return false;
    }

    private boolean hasVisitor(List<Vcard> cards) {
        for (Vcard v : cards) {
            if (v != null && v.isVisitor()) return true;
        }
        return false;
    }

    /**
     * Removes entries from the caller's list in place while iterating over a copy, so the loop
     * does not hit a ConcurrentModificationException. Returns how many were removed.
     */
    private int removeUnusedVisitors(List<Vcard> cards) {
        int count = 0;
        List<Vcard> copy = new ArrayList<Vcard>(cards);
        for (Vcard v : copy) {
            if (v != null && v.isVisitor() && v.getState() == 0) {
                cards.remove(v);
                count++;
            }
        }
        return count;
    }

    /**
     * Returns 5 when the connection may go on, possibly with visitor cards stripped from the list.
     * Another code is returned, with a toast and a return to idle, only when stripping leaves the
     * list empty. Example with only two unused visitor cards: online gives 83, a single card gives
     * 82, and offline gives 84. A nonzero checkSecurityStatus removes every visitor card and
     * yields 81.
     */
    private int checkVisitorAccess(List<Vcard> cards, int origin) {
        int code = 5;
        if (checkSecurityStatus() != 0) {
            removeVisitors(cards);
            if (cards.isEmpty()) {
                code = 81;
                showDenialToast(origin, code);
                controller.clearPending();
                accepting = true;
                setBusy(false);
            }
        } else {
            int cardCount = removeUnusedVisitors(cards);
            if (cards.isEmpty()) {
                if (ByteUtils.isOnline(context)) {
                    code = 82;
                    if (cardCount > 1) code = 83;
                    showDenialToast(origin, code);
                    controller.clearPending();
                    accepting = true;
                    setBusy(false);
                } else {
                    code = 84;
                    showDenialToast(origin, code);
                    controller.clearPending();
                    accepting = true;
                    setBusy(false);
                }
            }
        }
        return code;
    }

    private void removeVisitors(List<Vcard> cards) {
        List<Vcard> copy = new ArrayList<Vcard>(cards);
        for (Vcard v : copy) {
            if (v != null && v.isVisitor()) cards.remove(v);
        }
    }

    /**
     * Returns 81 when tap is enabled. It also returns 81 when ByteUtils.isJobPending is false and
     * the stored timestamp is more than 3,600,000 ms (one hour) older than now; otherwise it
     * returns 0.
     */
    private int checkSecurityStatus() {
        if (PreferenceStore.isTapEnabled(context)) return 81;
        if (!ByteUtils.isJobPending(context, 38 * 10)) {
            String now = ByteUtils.currentTimestamp();
            // substring(0, 23) throws if the stored string is shorter than 23 characters, and the
            // caller does not catch that.
            String stored = PreferenceStore.getStringG(context).substring(0, 23) + "+0000";
            long diff = ByteUtils.timeDifference(stored, now);
            if (diff > 60 * 1000 * 60) {
                return 81;
            }
        }
        return 0;
    }

    /**
     * Checks run in this order, and 0 is returned only when Bluetooth is on and scanning, at least
     * one reader is known, the controller is idle and write-ready, taptap is supported, and
     * TaptapService is absent or not running.
     */
    private int getReadinessCode() {
        if (!isScanReady()) return 12;
        if (readers.size() == 0) return 7;
        if (controller.isConnected() || controller.isPending()) return 18;
        if (!controller.isWriteReady() || !ArcBlue.isTaptapSupported()) return 10;
        TaptapService tap = TaptapService.getInstance();
        if (tap == null || !tap.isRunning()) return 0;
        return 15;
    }

    /**
     * The first usable reader that passes the test becomes selectedReader even when none of its
     * cards match. Callers can therefore tell "no reader" (6) from "reader without cards" (50).
     */
    private List<Vcard> findReadyCards() {
        selectedReader = null;
        for (ReaderDevice r : readers) {
            if (!r.isUsable() || !r.isReady()) continue;
            selectedReader = r;
            List<Vcard> matched = arcBlue.getCardStore().filterCards(r, true);
            if (matched != null && matched.size() > 0) {
                selectedReader = r.clone();
                return matched;
            }
        }
        return null;
    }

    private List<Vcard> findSharedCards() {
        selectedReader = null;
        for (ReaderDevice r : readers) {
            if (!r.isUsable() || !r.isShared(context)) continue;
            selectedReader = r;
            // Unlike the other finders, this one passes false to filterCards.
            List<Vcard> matched = arcBlue.getCardStore().filterCards(r, false);
            if (matched != null && matched.size() > 0) {
                selectedReader = r.clone();
                return matched;
            }
        }
        return null;
    }

    private List<Vcard> findOwnedCards() {
        selectedReader = null;
        for (ReaderDevice r : readers) {
            if (!r.isUsable() || !r.isOwnedBy(context)) continue;
            selectedReader = r;
            List<Vcard> matched = arcBlue.getCardStore().filterCards(r, true);
            if (matched != null && matched.size() > 0) {
                selectedReader = r.clone();
                return matched;
            }
        }
        return null;
    }

    /**
     * selectedReader is set here only when cards match, so a reader without cards yields 6 in
     * connectActive, not 50. Readers with forceAccess pass the activity test, but connectActive
     * then refuses them with 10.
     */
    private List<Vcard> findActiveCards() {
        selectedReader = null;
        for (ReaderDevice r : readers) {
            if (!r.isUsable()) continue;
            if (!r.isActiveFor(context) && !r.forceAccess) continue;
            List<Vcard> matched = arcBlue.getCardStore().filterCards(r, true);
            if (matched != null && matched.size() > 0) {
                selectedReader = r.clone();
                return matched;
            }
        }
        return null;
    }

    private void setBusy(boolean active) {
        busy = active;
    }

    private void resetAccepting() {
        accepting = false;
    }

    private void setControllerBusy() {
        controller.startSession(true);
    }

    /**
     * The catch also covers timeoutHandler still being null because scheduleStop has never run.
     */
    private void cancelStopTask() {
        try {
            timeoutHandler.removeCallbacks(stopScanTask);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns early once a scanner exists. getBluetoothLeScanner returns null while Bluetooth is
     * off, so callers retry and check again. The single filter requires both the device name and
     * the service UUID.
     */
    private void initBluetooth() {
        if (bluetoothAdapter == null) bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (leScanner != null) return;
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        scanSettings = new ScanSettings.Builder().setScanMode(scanMode).build();
        scanFilters = new ArrayList<>();
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        filterBuilder.setDeviceName("ARCblue");
        filterBuilder.setServiceUuid(ParcelUuid.fromString("00005301-0000-1000-8000-00805f9b34fb"));
        scanFilters.add(filterBuilder.build());
    }

    private boolean isScanReady() {
        if (bluetoothAdapter == null) return false;
        return bluetoothAdapter.isEnabled() && scanning;
    }

    private boolean isBluetoothEnabled() {
        if (bluetoothAdapter == null) return false;
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Called again on every accepted advertisement on API 23 and lower. Each call switches back to
     * balanced mode and pushes the restart task 30 s forward, so low power is entered only after
     * 30 s without a matching advertisement.
     */
    private void scheduleRestart() {
        if (restartHandler == null) restartHandler = new Handler(context.getMainLooper());
        setBalancedMode();
        cancelRestartTask();
        restartHandler.postDelayed(restartScanTask, 30000);
    }

    /**
     * Needs selectedReader to be non-null. Types 2 and 3 need at least 5 attempts, type 4 needs at
     * least 12, all three need a threshold of at least 1, and any other type is rejected. Example:
     * type 4 with 11 attempts gives false, so the caller returns 1.
     */
    private boolean isReaderEligible() {
        if (selectedReader.getType() == 2) {
            return selectedReader.getAttempts() >= 5 && selectedReader.getThreshold() >= 1;
        }
        if (selectedReader.getType() == 3) {
            return selectedReader.getAttempts() >= 5 && selectedReader.getThreshold() >= 1;
        }
        if (selectedReader.getType() == 4) {
            return selectedReader.getAttempts() >= 12 && selectedReader.getThreshold() >= 1;
        }
        return false;
    }

    /**
     * stopScan clears scanning, so the following startScan passes its "already scanning" check and
     * rebuilds the settings with the new mode.
     */
    protected void setBalancedMode() {
        if (scanMode == ScanSettings.SCAN_MODE_BALANCED) return;
        scanMode = ScanSettings.SCAN_MODE_BALANCED;
        if (isScanning()) {
            stopScan();
            startScan();
        }
    }

    private void setLowPowerMode() {
        if (scanMode == ScanSettings.SCAN_MODE_LOW_POWER) return;
        scanMode = ScanSettings.SCAN_MODE_LOW_POWER;
        if (isScanning()) {
            stopScan();
            startScan();
        }
    }

    /**
     * Sorts by descending score, so scores 3 and 7 put the 7 reader first; the find methods then
     * prefer the higher score.
     */
    private void sortReaders() {
        if (readers == null || readers.size() == 0) return;
        Collections.sort(readers, new Comparator<ReaderDevice>() {
            public int compare(ReaderDevice r1, ReaderDevice r2) {
                return r2.getScore(context) - r1.getScore(context);
            }
        });
    }

    /**
     * Tries shared, then owned, then ready readers, and stops at the first attempt that dispatched
     * (5) or deferred (85). Among the codes these attempts return, only 50 makes showConnectError
     * show a toast.
     */
    private void tryConnectAll() {
        int readiness = getReadinessCode();
        if (readiness == 77) {
            sortReaders();
            return;
        }
        if (readiness != 0) return;
        sortReaders();
        int connection = tryConnectShared();
        if (connection == 5 || connection == 85) return;
        showConnectError(2, connection);
        connection = tryConnectOwned();
        if (connection == 5 || connection == 85) return;
        showConnectError(3, connection);
        connection = tryConnectReady();
        if (connection == 5 || connection == 85) return;
        showConnectError(4, connection);
    }

    /**
     * busy is raised first so scan results are dropped during the checks, and every refusal lowers
     * it again. On success busy stays set and accepting is cleared until the dispatched connection
     * ends the attempt. lastSiteId is recorded before dispatch so a repeat advertisement from the
     * same site is refused with 10.
     */
    private int tryConnectShared() {
        setBusy(true);
        List<Vcard> cards = findSharedCards();
        if (selectedReader == null) {
            setBusy(false);
            return 6;
        }
        if (!isReaderEligible()) {
            setBusy(false);
            return 1;
        }
        if (selectedReader.getSiteId().equals(lastSiteId) && !controller.isSessionStale()) {
            setBusy(false);
            return 10;
        }
        if (cards == null || cards.size() == 0) {
            setBusy(false);
            return 50;
        }
        lastSiteId = selectedReader.getSiteId();
        controller.markFinishing();
        resetAccepting();
        CardDispatcher.dispatch(context, cards, 2);
        return 5;
    }

    /**
     * Same sequence as tryConnectShared, using ready readers and dispatch origin 4.
     */
    private int tryConnectReady() {
        setBusy(true);
        List<Vcard> cards = findReadyCards();
        if (selectedReader == null) {
            setBusy(false);
            return 6;
        }
        if (!isReaderEligible()) {
            setBusy(false);
            return 1;
        }
        if (selectedReader.getSiteId().equals(lastSiteId) && !controller.isSessionStale()) {
            setBusy(false);
            return 10;
        }
        if (cards == null || cards.size() == 0) {
            setBusy(false);
            return 50;
        }
        lastSiteId = selectedReader.getSiteId();
        controller.markFinishing();
        resetAccepting();
        CardDispatcher.dispatch(context, cards, 4);
        return 5;
    }

    /**
     * Same sequence as tryConnectShared, using owned readers and dispatch origin 3.
     */
    private int tryConnectOwned() {
        setBusy(true);
        List<Vcard> cards = findOwnedCards();
        if (selectedReader == null) {
            setBusy(false);
            return 6;
        }
        if (!isReaderEligible()) {
            setBusy(false);
            return 1;
        }
        if (selectedReader.getSiteId().equals(lastSiteId) && !controller.isSessionStale()) {
            setBusy(false);
            return 10;
        }
        if (cards == null || cards.size() == 0) {
            setBusy(false);
            return 50;
        }
        lastSiteId = selectedReader.getSiteId();
        controller.markFinishing();
        resetAccepting();
        CardDispatcher.dispatch(context, cards, 3);
        return 5;
    }

    /**
     * Returns silently without permission or with Bluetooth off; stopScan has already cleared the
     * flags.
     */
    private void stopLeScan() {
        if (!DeviceUtils.hasBluetoothPermission(context)) return;
        if (!isBluetoothEnabled()) return;
        if (leScanner == null || bluetoothAdapter == null) initBluetooth();
        if (leScanner == null || bluetoothAdapter == null) return;
        try {
            leScanner.stopScan(scanCallback);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * With no selectedReader, returns to idle and gives -1. If an unused visitor card is present
     * and the device is online, it returns 85 and leaves busy and accepting as they are. The
     * server-time callback then calls this method again with verified set to true.
     */
    private int startConnection(List<Vcard> cards, int origin, boolean verified) {
        if (selectedReader == null) {
            controller.clearPending();
            setBusy(false);
            accepting = true;
            return -1;
        }
        if (!verified && hasUnusedVisitor(cards) && ByteUtils.isOnline(context)) {
            checkServerTime(cards, origin);
            return 85;
        }
        if (hasVisitor(cards)) {
            int check = checkVisitorAccess(cards, origin);
            if (check != 5) return check;
        }
        // Origins 5 and 1 get no vibration.
        if (origin != 5 && origin != 1) DeviceUtils.vibrateShort(context);
        setControllerBusy();
        // The session is created before its fields are filled, and controller.device is set before
        // session.reader copies it.
        controller.session = new CommandSession((byte) 1, 5000, 2000);
        controller.session.commandCode = 64;
        controller.session.setVcards(cards);
        controller.session.counter = origin;
        // The card store becomes the listener only when none is already set.
        if (controller.listener == null) controller.listener = arcBlue.getCardStore();
        arcBlue.getCardStore().readKey(true);
        ConnectHelper.prepare(context);
        controller.device = selectedReader;
        controller.session.reader = controller.device;
        controller.sessionTimer = new ElapsedTimer();
        controller.sessionTimer.start();
        // connectGatt is posted to the main looper and runs only on API 23 or newer, which the
        // TRANSPORT_LE overload needs. busy is cleared right away, but accepting stays false, so
        // scanning stays paused during the connection.
        new Handler(context.getMainLooper()).post(new Runnable() {
            public void run() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    controller.device.getBluetoothDevice().connectGatt(context, false, controller.gattCallback, BluetoothDevice.TRANSPORT_LE);
                }
            }
        });
        setBusy(false);
        return 5;
    }

    /**
     * The error response and both parse outcomes call startConnection with verified set to true,
     * so the deferred attempt always continues. A null response body returns without continuing.
     */
    private void checkServerTime(List<Vcard> cards, int origin) {
        RequestQueue queue = RequestQueueHolder.getInstance(context).getQueue();
        StringRequest request = new StringRequest(Request.Method.GET, System.getProperty("swp.backend", "https://server.example") + "/api/MobileUtil/GetServerCurrentTime", new Response.Listener<String>() {
            public void onResponse(String response) {
                if (response == null) return;
                String datetime = ResponseParser.parseServerTime(response);
                if (datetime != null) {
                    CardStore store = CardStore.getInstance(context);
                    for (int i = 0; i < cards.size(); i++) {
                        boolean isVisitor = cards.get(i).isVisitor();
                        // Visitor cards not before the server time are marked state 1 in the store
                        // and in the list, but only when a store instance exists.
                        if (isVisitor && !cards.get(i).isBeforeTime(datetime)) {
                            if (store != null) {
                                store.updateStateByConfName(cards.get(i).getConfName(), 1);
                                cards.get(i).setState(1);
                            }
                        }
                    }
                    startConnection(cards, origin, true);
                } else {
                    startConnection(cards, origin, true);
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                startConnection(cards, origin, true);
            }
        });
        queue.add(request);
    }

    // Accepts only advertisements that carry the expected manufacturer data and service tag.
    private void parseScanRecord(BluetoothDevice device, int rssi, byte[] scanRecord) {
        try {
            byte[] manufacturer = null;
            boolean hasManufacturer = false;
            boolean hasTag = false;
            // Any mismatching type-255 or type-3 record returns at once, even in the middle of
            // iteration. Exceptions are swallowed, so a malformed record is just ignored.
            Iterator<CodedPayload> list = TlvParser.getInstance().parse(scanRecord).iterator();
            while (list.hasNext()) {
                CodedPayload payload = list.next();
                if (payload.getVersion() == 255) {
                    // A type-255 payload must be exactly 12 bytes.
                    if (payload.getPayload() == null || payload.getPayload().length != 12) return;
                    int type = payload.getPayload()[0];
                    int subtype = payload.getPayload()[1];
                    // Java bytes are signed: 0xbc is read as -68, and adding 256 gives 188 so the
                    // comparison with 0xbc holds.
                    if (type < 0) type += 256;
                    if (subtype < 0) subtype += 256;
                    if (type != 0xbc || subtype != 0x51) return;
                    manufacturer = ByteUtils.copyRange(payload.getPayload(), 2, 10);
                    hasManufacturer = true;
                } else if (payload.getVersion() == 3) {
                    if (!ByteUtils.bytesEqual(payload.getPayload(), expectedTag)) return;
                    hasTag = true;
                }
            }
            if (!hasManufacturer || !hasTag) return;
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                scheduleRestart();
            }
            updateReader(device, rssi, manufacturer);
        } catch (Exception ignored) {
        }
    }

    /**
     * Readiness is checked outside the lock and the rest inside it. Unlike the automatic path,
     * forceAccess readers are refused here with 10. The card is looked up again in the store by
     * configuration name, which gives 99 when it is missing.
     */
    int connectWithCard(Vcard card, byte tag) {
        int readiness = getReadinessCode();
        if (readiness != 0) return readiness;

        synchronized (lock) {
            setBusy(true);
            selectedReader = findReaderFor(card, tag);
            if (selectedReader == null) {
                setBusy(false);
                return 6;
            }
            if (selectedReader.forceAccess) {
                setBusy(false);
                return 10;
            }
            if (!isReaderEligible()) {
                setBusy(false);
                return 1;
            }
            if (selectedReader.getSiteId().equals(lastSiteId) && !controller.isSessionStale()) {
                setBusy(false);
                return 10;
            }
            Vcard stored = arcBlue.getCardStore().getVcard(card.getConfName());
            if (stored == null) {
                setBusy(false);
                return 99;
            }
            // Gives 79 when the device has no lock screen and the card requires screen unlock to
            // authenticate.
            if (!ByteUtils.hasLockScreen(context) && stored.isScreenUnlockRequiredToAuth()) {
                setBusy(false);
                return 79;
            }
            List<Vcard> auths = new ArrayList<>();
            auths.add(stored);
            if (!selectedReader.matchesCard(stored)) {
                setBusy(false);
                return 50;
            }
            lastSiteId = selectedReader.getSiteId();
            controller.markFinishing();
            resetAccepting();
            CardDispatcher.dispatch(context, auths, 1);
            return 5;
        }
    }

    /**
     * Any result other than 5 or 85 returns the scanner to idle: pending cleared, busy false,
     * accepting true.
     */
    int connectWithCards(List<Vcard> cardList, int origin) {
        int connection = startConnection(cardList, origin, false);
        if (connection != 5 && connection != 85) {
            controller.clearPending();
            setBusy(false);
            accepting = true;
        }
        return connection;
    }

    /**
     * Fails with 8, 9, 13, 14 or 19 in this order of checks. The settings are rebuilt on every
     * start so the current scanMode applies.
     */
    int startScan() {
        if (!DeviceUtils.hasBluetoothPermission(context)) return 8;
        if (!isBluetoothEnabled()) return 9;
        if (!arcBlue.isScanEnabled()) return 13;
        if (leScanner == null || bluetoothAdapter == null) initBluetooth();
        if (leScanner == null || bluetoothAdapter == null) return 14;
        if (isScanning()) return 19;
        scanSettings = new ScanSettings.Builder().setScanMode(scanMode).build();
        leScanner.startScan(scanFilters, scanSettings, scanCallback);
        scanning = true;
        accepting = true;
        return 0;
    }

    /**
     * The startScan status is discarded here.
     */
    void resumeScan() {
        if (isScanning()) {
            accepting = true;
        } else {
            startScan();
        }
    }

    /**
     * Runnables already posted to the looper still run parseScanRecord; the flags only block new
     * results.
     */
    void stopScan() {
        scanning = false;
        accepting = false;
        stopLeScan();
    }

    int connectActive() {
        int readiness = getReadinessCode();
        if (readiness != 0) return readiness;

        synchronized (lock) {
            setBusy(true);
            List<Vcard> active = findActiveCards();
            if (selectedReader == null) {
                setBusy(false);
                return 6;
            }
            if (selectedReader.forceAccess) {
                setBusy(false);
                return 10;
            }
            if (!isReaderEligible()) {
                setBusy(false);
                return 1;
            }
            if (selectedReader.getSiteId().equals(lastSiteId) && !controller.isSessionStale()) {
                setBusy(false);
                return 10;
            }
            if (active == null || active.size() == 0) {
                setBusy(false);
                return 50;
            }
            lastSiteId = selectedReader.getSiteId();
            controller.markFinishing();
            resetAccepting();
            CardDispatcher.dispatch(context, active, 5);
            return 5;
        }
    }

    /**
     * Replaces any pending stop; a timeout of 5000 fires after 5001 ms. The task aborts the
     * controller session rather than stopping the scan.
     */
    void scheduleStop(int timeout) {
        if (timeoutHandler == null) timeoutHandler = new Handler(context.getMainLooper());
        cancelStopTask();
        timeoutHandler.postDelayed(stopScanTask, timeout + 1);
    }

    /**
     * When a stored reader has the same site id, both it and the given device, which may be a
     * clone, are disconnected. Otherwise only the given device is.
     */
    void disconnectReader(ReaderDevice device) {
        if (device != null) {
            for (ReaderDevice reader : readers) {
                if (reader.getSiteId().equals(device.getSiteId())) {
                    reader.disconnect();
                    cancelStopTask();
                    device.disconnect();
                    return;
                }
            }
        }
        cancelStopTask();
        if (device != null) device.disconnect();
    }

    /**
     * Readers are matched by Bluetooth address. A known reader is updated, saved and triggers
     * tryConnectAll. A new reader is only added and saved, so its first connection attempt waits
     * for its next advertisement.
     */
    private void updateReader(BluetoothDevice device, int rssi, byte[] manufacturer) {
        for (int i = 0; i < readers.size(); i++) {
            if (readers.get(i).getBluetoothDevice().getAddress().equals(device.getAddress())) {
                readers.get(i).update(device, rssi, manufacturer);
                ReaderStore.saveReader(context, readers.get(i));
                tryConnectAll();
                return;
            }
        }
        readers.add(new ReaderDevice(context, device, rssi, manufacturer, arcBlue));
        ReaderStore.addReader(context, readers.get(readers.size() - 1));
    }

    /**
     * Only codes 50 and 79 show a toast, at most once per 2 s.
     */
    private void showConnectError(int type, int code) {
        if (System.currentTimeMillis() < lastToastTime + 2 * 1000) return;
        if (code == 50) {
            Toast.makeText(context, context.getResources().getString(R.string.toast_contact_NoSiteCode), Toast.LENGTH_SHORT).show();
            lastToastTime = System.currentTimeMillis();
            return;
        }
        if (code != 79) return;
        Toast.makeText(context, context.getResources().getString(R.string.toast_phone_not_secured), Toast.LENGTH_SHORT).show();
        lastToastTime = System.currentTimeMillis();
    }

    /**
     * When the throttle returns early, TaptapService.serviceActive is left unchanged even for
     * origin 5.
     */
    private void showDenialToast(int origin, int code) {
        if (System.currentTimeMillis() < lastAlertTime + 2 * 1000) return;
        switch (code) {
            case 81:
                Toast.makeText(context, context.getResources().getString(R.string.toast_revoke_defunct), Toast.LENGTH_SHORT).show();
                lastAlertTime = System.currentTimeMillis();
                break;
            case 82:
                Toast.makeText(context, context.getResources().getString(R.string.toast_card_inactive), Toast.LENGTH_SHORT).show();
                lastAlertTime = System.currentTimeMillis();
                break;
            case 84:
                Toast.makeText(context, context.getResources().getString(R.string.toast_no_internet_visitor), Toast.LENGTH_SHORT).show();
                lastAlertTime = System.currentTimeMillis();
                break;
            case 83:
                Toast.makeText(context, context.getResources().getString(R.string.toast_cards_inactive), Toast.LENGTH_SHORT).show();
                lastAlertTime = System.currentTimeMillis();
                break;
        }
        if (origin == 5) TaptapService.serviceActive = false;
    }

    boolean isControllerConnected() {
        return controller.isConnected();
    }

    /**
     * Returns a clone of the first usable reader that matches the card and supports the tag, or
     * that has forceAccess; the caller assigns it to selectedReader.
     */
    private ReaderDevice findReaderFor(Vcard card, byte tag) {
        selectedReader = null;
        for (ReaderDevice r : readers) {
            if (!r.isUsable()) continue;
            if (!r.matchesCard(card)) continue;
            if (!r.supportsType(tag) && !r.forceAccess) continue;
            return r.clone();
        }
        return null;
    }

    private void cancelRestartTask() {
        try {
            restartHandler.removeCallbacks(restartScanTask);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private Runnable stopScanTask = new Runnable() {
        @Override
        public void run() {
            controller.abortSession(false);
        }
    };

    /**
     * looper.handler is set later by the thread itself, so results that arrive before it exists
     * are dropped by the null check.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        private ScanLooper looper = new ScanLooper();

        {
            looper.start();
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            if (!accepting || busy || looper.handler == null) return;
            looper.handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        // Goes through the static instance, which is this same object because only
                        // getInstance constructs one.
                        instance.parseScanRecord(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                    }
                }
            });
        }
    };

    /**
     * Everything posted to its handler runs on this single thread one item at a time, so parsing,
     * reader updates and tryConnectAll run off the main thread.
     */
    private class ScanLooper extends Thread {
        public Handler handler;

        public void run() {
            Looper.prepare();
            handler = new Handler();
            Looper.loop();
        }
    }

    /**
     * Switches to low power only when the controller has no connection and nothing pending; this
     * task does not reschedule itself.
     */
    private Runnable restartScanTask = new Runnable() {
        @Override
        public void run() {
            if (!isControllerConnected() && !isConnectionActive()) {
                setLowPowerMode();
            }
        }
    };
}
