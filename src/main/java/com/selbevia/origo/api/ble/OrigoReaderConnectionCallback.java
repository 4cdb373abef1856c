/*
 * Turns reader session broadcasts into listener calls. registerReceiver builds a receiver that
 * reads the event name and extras, picks the matching listener method and registers itself with
 * LocalBroadcastManager. unregisterReceiver detaches it. The action and extra names are
 * package-private, so OrigoReaderConnectionController fills intents with the same keys.
 */
package com.selbevia.origo.api.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Passes the reader session events that OrigoReaderConnectionController broadcasts in this process
 * to one listener at a time.
 */
public final class OrigoReaderConnectionCallback {

    /**
     * The controller's send and Event build intents with exactly these names, so renaming one here
     * changes both the sending and the receiving side.
     */
    static final String ACTION_READER_CONNECTION = "com.selbevia.origo.api.ble.READER_CONNECTION";
    static final String EXTRA_EVENT = "event";
    static final String EXTRA_READER = "reader";
    static final String EXTRA_OPENING_TYPE = "openingType";
    static final String EXTRA_OPENING_STATUS = "openingStatus";
    static final String EXTRA_OPENING_RESULT = "openingResult";

    static final String EVENT_OPENED = "opened";
    static final String EVENT_CLOSED = "closed";
    static final String EVENT_FAILED = "failed";

    private final LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;

    public OrigoReaderConnectionCallback(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void registerReceiver(final OrigoReaderConnectionListener listener) {
        // Drops any earlier receiver first, so only the newest listener gets events.
        unregisterReceiver();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String event = intent.getStringExtra(EXTRA_EVENT);
                OrigoReader reader = (OrigoReader) intent.getSerializableExtra(EXTRA_READER);
                OrigoOpeningType openingType =
                        (OrigoOpeningType) intent.getSerializableExtra(EXTRA_OPENING_TYPE);
                // An unknown or missing event name matches no branch and is ignored. A missing
                // extra reaches the listener as null.
                if (EVENT_OPENED.equals(event)) {
                    listener.onReaderConnectionOpened(reader, openingType);
                } else if (EVENT_CLOSED.equals(event)) {
                    // A closed event carries the opening type inside the OrigoOpeningResult, so
                    // the separate type extra is not passed here.
                    listener.onReaderConnectionClosed(reader,
                            (OrigoOpeningResult) intent.getSerializableExtra(EXTRA_OPENING_RESULT));
                } else if (EVENT_FAILED.equals(event)) {
                    listener.onReaderConnectionFailed(reader, openingType,
                            (OrigoOpeningStatus) intent.getSerializableExtra(EXTRA_OPENING_STATUS));
                }
            }
        };
        broadcastManager.registerReceiver(receiver, new IntentFilter(ACTION_READER_CONNECTION));
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            // Until this runs, the broadcast manager keeps the receiver, and through it the
            // listener.
            broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
