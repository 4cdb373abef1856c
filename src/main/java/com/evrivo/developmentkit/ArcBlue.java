/*
 * Singleton front of the kit, built once on the application context. getInstance(Context) creates
 * it and initialises PreferenceStore. activate checks the card store once and starts the tamper
 * monitor. startScan and stopScan drive the shared BleScanner, and downloadVcard fetches a card on
 * a pool thread and stores it through CardStore. The busy state combines the open BLE session in
 * BleCommands, a running download and a running update. release tears the instance down so the
 * next getInstance(Context) builds a new one.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the STID kit: one instance per application. It holds the card store, the
 * reader scanner, the updation listeners and the switches for scanning and taptap, and
 * downloads virtual cards (vcards) from the card server.
 */
public final class ArcBlue {

    /** Where the storage key providers take their context from. */
    static final class Config {
        /**
         * Set by the constructor, so it holds the application context of the most recently built
         * instance.
         */
        Context keySource;
    }

    /** Receives the reader events the app listens to. */
    static final class ListenerHub {
        /**
         * Incremented by onTargetReader. It is volatile so that threads reading it see the latest
         * count.
         */
        volatile int targetReaderCount;

        /** A reader of a type the session was looking for has been met. */
        void onTargetReader() {
            targetReaderCount++;
        }
    }

    static volatile ArcBlue instance;
    static final Config config = new Config();
    /** Set while UpdationJobService runs a card update. */
    static volatile boolean updateInProgress;

    final Context context;
    /** Seed the session key providers start from, fixed for the life of the instance. */
    final Context seed;
    private final ListenerHub listenerHub = new ListenerHub();
    private volatile boolean activated;
    private volatile boolean scanEnabled;
    private volatile boolean downloadPending;

    private ArcBlue(Context context) {
        this.context = context;
        this.seed = context;
        config.keySource = context;
        PreferenceStore.initPreferences(context);
    }

    public static synchronized ArcBlue getInstance(Context context) {
        if (instance == null && context != null) {
            // The application context is kept rather than the caller's own, so the singleton is
            // not tied to the component that created it. A null context before creation returns
            // null.
            instance = new ArcBlue(context.getApplicationContext());
        }
        return instance;
    }

    /** The running instance, or null before getInstance(Context) was first called. */
    public static ArcBlue getInstance() {
        return instance;
    }

    /**
     * Ends the instance: scanning stops, the store is closed and the next getInstance(Context)
     * starts afresh.
     */
    static synchronized void release(Context context) {
        ArcBlue current = instance;
        if (current == null) return;
        // Scanning stops first, then the store is closed if it is not busy, and only then is
        // instance cleared, so getInstance() returns null once release has finished.
        current.stopScan();
        CardStore store = current.getCardStore();
        if (store != null) store.closeIfNotBusy(null);
        instance = null;
    }

    /** Taptap needs an accelerometer-backed service; it is supported while that service runs. */
    static boolean isTaptapSupported() {
        return TaptapService.getInstance() != null;
    }

    /**
     * Opens the card store and checks it against its hash file (a dirty or new store is synced by
     * the check itself); a store changed outside the kit is reported to the tamper listeners with
     * code 52. Then the tamper monitor starts.
     */
    public void activate() {
        // The flag makes every later call return at once, so the store check and the tamper
        // monitor run once per instance.
        if (activated) return;
        activated = true;
        CardStore store = getCardStore();
        if (store != null && store.needsSync()) {
            TamperNotifier.notifyTamper(context, 52);
        }
        TamperChecker.startMonitor(context, this);
    }

    CardStore getCardStore() {
        return CardStore.getInstance(context);
    }

    ListenerHub getListenerHub() {
        return listenerHub;
    }

    boolean isScanEnabled() {
        return scanEnabled;
    }

    boolean isSessionActive() {
        return BleCommands.sessionOpen;
    }

    /** A download or an update is still running. */
    boolean isOperationPending() {
        // isBusy adds the open session to these two flags. For example, no session and no download
        // but an update running still gives true.
        return downloadPending || updateInProgress;
    }

    boolean isBusy() {
        return isSessionActive() || isOperationPending();
    }

    void addUpdationListener(UpdationListener listener) {
        UpdateListeners.addListener(listener);
    }

    void removeUpdationListener(UpdationListener listener) {
        UpdateListeners.removeListener(listener);
    }

    /** Starts looking for readers; a reader in range with a matching card is then connected. */
    public void startScan() {
        // The flag is set before the scanner starts, so isScanEnabled already reports true while
        // the scanner is starting.
        scanEnabled = true;
        BleScanner.getInstance(context, this).startScan();
    }

    public void stopScan() {
        scanEnabled = false;
        BleScanner.getInstance(context, this).stopScan();
    }

    /**
     * The kit holds no NFC path (no card emulation service in the package), so there is nothing
     * to switch on; the call is taken so the app's start sequence runs as written.
     */
    public void turnNfcFeatureOn() {
    }

    /** Enables taptap (knock the phone to open) and starts the service that listens for it. */
    public void turnTaptapOn() {
        PreferenceStore.setEnabled(context, true);
        context.startService(new Intent(context, TaptapService.class));
    }

    /** The stored vcards, in store order; empty when none has been downloaded. */
    public List<Vcard> getVcardList() {
        CardStore store = getCardStore();
        List<Vcard> cards = store != null ? store.copyCards() : null;
        // Never null: a missing store and a null copy both give a new empty list.
        return cards != null ? cards : new ArrayList<Vcard>();
    }

    /**
     * Downloads the vcard the key stands for from the card server and stores it. The server
     * answers a GET on /vcard with the card as hex text ({"card": "..."}, the 48+ byte layout
     * CardStore.importFullCard reads); index is the card slot asked for.
     * Listeners of VcardTransferNotifier hear the start and the result.
     */
    public void downloadVcard(final String key, final String server, final int index) {
        // Set on the calling thread before the task is queued, so isOperationPending is true from
        // the moment downloadVcard returns.
        downloadPending = true;
        VcardTransferNotifier.notifyRequestInitiated(context);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int result = -1;
                try {
                    // The key and device id are URL-encoded; index is a number and goes in as it
                    // is.
                    String query = "key=" + URLEncoder.encode(key, "UTF-8")
                            + "&index=" + index
                            + "&device=" + URLEncoder.encode(KeyProvider.getDeviceId(context), "UTF-8");
                    String body = ByteArrays.fetchUrl(new URL("https://" + server + "/vcard?" + query),
                            "https", "GET", "UTF-8", 30000, 15000);
                    result = storeDownloadedCard(body);
                } catch (Exception e) {
                    result = -1;
                } finally {
                    // Cleared in finally, before the listeners are told, so a listener that checks
                    // isOperationPending sees the download as finished.
                    downloadPending = false;
                }
                // Success carries the card's size in bytes. Any failure, whether network, parsing
                // or a rejected length, reports -1.
                if (result > 0) {
                    VcardTransferNotifier.notifyRequestSuccessful(context, result);
                } else {
                    VcardTransferNotifier.notifyRequestFailed(context, result);
                }
            }
        });
    }

    /** Stores the card of a download answer; returns its size in bytes, or -1 if it is not a card. */
    int storeDownloadedCard(String body) {
        if (body == null) return -1;
        try {
            JSONObject json = new JSONObject(body);
            byte[] card = ByteArrays.hexToBytes(json.getString("card"));
            // The card must be at least three 16-byte blocks and a whole number of blocks. For
            // example, 64 bytes pass, while 32 or 50 give -1 and nothing is stored.
            if (card.length < 48 || card.length % 16 != 0) return -1;
            getCardStore().importFullCard(card);
            return card.length;
        } catch (Exception e) {
            return -1;
        }
    }
}
