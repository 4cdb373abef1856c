/*
 * Turns NFC session broadcasts into listener calls, the same way the reader connection callback
 * does for reader sessions. registerReceiver replaces any earlier receiver and listens for the HCE
 * action within this process only; unregisterReceiver detaches it. The action, event and extra
 * names are public, so code in other packages can send matching broadcasts.
 */
package com.selbevia.origo.api.hce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selbevia.origo.api.OrigoReaderConnectionInfoType;

/**
 * Passes the NFC session events broadcast in this process to one listener at a time.
 */
public final class OrigoHceConnectionCallback {

    public static final String ACTION_HCE_CONNECTION = "com.selbevia.origo.api.hce.HCE_CONNECTION";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_SESSION_CODE = "sessionCode";
    public static final String EXTRA_INFO_TYPE = "infoType";

    public static final String EVENT_OPENED = "opened";
    public static final String EVENT_CLOSED = "closed";
    public static final String EVENT_INFO = "info";

    private final LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;

    public OrigoHceConnectionCallback(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void registerReceiver(final OrigoHceConnectionListener listener) {
        // Keeps one listener at a time, so a second register drops the first receiver.
        unregisterReceiver();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String event = intent.getStringExtra(EXTRA_EVENT);
                if (EVENT_OPENED.equals(event)) {
                    listener.onHceSessionOpened();
                } else if (EVENT_CLOSED.equals(event)) {
                    // A closed event without a session code reports 0.
                    listener.onHceSessionClosed(intent.getIntExtra(EXTRA_SESSION_CODE, 0));
                } else if (EVENT_INFO.equals(event)) {
                    // An info event without the type extra passes null to the listener.
                    listener.onHceSessionInfo(
                            (OrigoReaderConnectionInfoType) intent.getSerializableExtra(EXTRA_INFO_TYPE));
                }
            }
        };
        broadcastManager.registerReceiver(receiver, new IntentFilter(ACTION_HCE_CONNECTION));
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            // Clearing the field makes a second unregister do nothing.
            broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
