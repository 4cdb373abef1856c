/*
 * Keeps the scanning and card-emulation flags for one OrigoMobileKeys and reports reader sessions
 * by local broadcast. enableHce and startScanning first require a set-up endpoint. Foreground
 * scanning also posts a notification, which stopScanning cancels. openReader sends an opened
 * event, then a closed event with SUCCESS when at least one key is listed, or a failed event with
 * MISSING_KEY otherwise. Each event is built by send and delivered by Event.commit.
 */
package com.selbevia.origo.api.ble;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysException;

import java.util.Collections;
import java.util.List;

/**
 * Scanning for door readers, card emulation, and opening a reader with the mobile key held here.
 * Session events go out as broadcasts that OrigoReaderConnectionCallback passes to its listener.
 */
public final class OrigoReaderConnectionController {

    /**
     * One fixed ID, so the cancel in stopScanning removes the same notification that
     * startForegroundScanning posted.
     */
    private static final int SCANNING_NOTIFICATION_ID = 0x0819;

    private final Context context;
    private final OrigoMobileKeys mobileKeys;
    private final OrigoScanConfiguration scanConfiguration;
    private boolean scanning;
    private boolean foregroundScanning;
    private boolean hceEnabled;

    public OrigoReaderConnectionController(Context context, OrigoMobileKeys mobileKeys,
                                           OrigoScanConfiguration scanConfiguration) {
        this.context = context;
        this.mobileKeys = mobileKeys;
        this.scanConfiguration = scanConfiguration;
    }

    /** Readers take only an endpoint's keys, so card emulation needs a set-up endpoint. */
    public synchronized void enableHce() {
        // Throws IllegalStateException before the flag changes, so a failed call leaves it as it
        // was.
        requireEndpointSetup();
        hceEnabled = true;
    }

    public synchronized void startScanning() {
        requireEndpointSetup();
        scanning = true;
    }

    /** Scans with the given notification shown, so the scan goes on with the app in the background. */
    public synchronized void startForegroundScanning(Notification notification) {
        // Runs first, so a missing endpoint throws before any notification is shown and before
        // foregroundScanning is set.
        startScanning();
        NotificationManagerCompat.from(context).notify(SCANNING_NOTIFICATION_ID, notification);
        foregroundScanning = true;
    }

    public synchronized void stopScanning() {
        scanning = false;
        // Only a foreground scan posted the notification, so a plain scan has nothing to cancel.
        // Calling stop twice does nothing more the second time.
        if (foregroundScanning) {
            NotificationManagerCompat.from(context).cancel(SCANNING_NOTIFICATION_ID);
            foregroundScanning = false;
        }
    }

    public synchronized boolean isScanning() {
        return scanning;
    }

    /**
     * The readers the scan sees. Readers are BLE devices, and this build has no radio to hear them,
     * so the list is empty.
     */
    public synchronized List<OrigoReader> listReaders() {
        return Collections.emptyList();
    }

    /**
     * Opens a session with the reader and presents the held mobile key; without a key the session
     * fails.
     */
    public void openReader(OrigoReader reader, OrigoOpeningType openingType) {
        // The opened event is committed before the key check, so it goes out whatever the outcome.
        send(reader, openingType, OrigoReaderConnectionCallback.EVENT_OPENED).commit();
        boolean keyHeld;
        try {
            // One listed key is enough, and which key it is does not matter.
            keyHeld = !mobileKeys.listMobileKeys().isEmpty();
        } catch (OrigoMobileKeysException e) {
            // A key list that cannot be read counts as no key, so the session ends with
            // MISSING_KEY rather than an exception.
            keyHeld = false;
        }
        if (keyHeld) {
            send(reader, openingType, OrigoReaderConnectionCallback.EVENT_CLOSED)
                    .putResult(new OrigoOpeningResult(openingType, OrigoOpeningStatus.SUCCESS)).commit();
        } else {
            send(reader, openingType, OrigoReaderConnectionCallback.EVENT_FAILED)
                    .putStatus(OrigoOpeningStatus.MISSING_KEY).commit();
        }
    }

    /**
     * Endpoint state is read from OrigoMobileKeys on every call and is not cached here.
     */
    private void requireEndpointSetup() {
        if (!mobileKeys.isEndpointSetupComplete()) {
            throw new IllegalStateException("The endpoint is not set up");
        }
    }

    /**
     * Every event carries the reader and the opening type. The caller adds the result or status
     * that fits the event and then commits.
     */
    private Event send(OrigoReader reader, OrigoOpeningType openingType, String event) {
        return new Event(new Intent(OrigoReaderConnectionCallback.ACTION_READER_CONNECTION)
                .putExtra(OrigoReaderConnectionCallback.EXTRA_EVENT, event)
                .putExtra(OrigoReaderConnectionCallback.EXTRA_READER, reader)
                .putExtra(OrigoReaderConnectionCallback.EXTRA_OPENING_TYPE, openingType));
    }

    /**
     * Inner rather than static, so commit can reach the controller's context.
     */
    private final class Event {
        private final Intent intent;

        Event(Intent intent) {
            this.intent = intent;
        }

        /**
         * Returns this so that adding the extra and committing chain in one expression.
         */
        Event putResult(OrigoOpeningResult result) {
            intent.putExtra(OrigoReaderConnectionCallback.EXTRA_OPENING_RESULT, result);
            return this;
        }

        Event putStatus(OrigoOpeningStatus status) {
            intent.putExtra(OrigoReaderConnectionCallback.EXTRA_OPENING_STATUS, status);
            return this;
        }

        void commit() {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
