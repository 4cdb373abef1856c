/*
 * Keeps the last vcard and status in volatile statics and writes a debug log line for each step of
 * a reader session. reset clears the recorded pair, and notifyEnd logs whatever status was set
 * last.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.util.Log;

/**
 * Reports what a reader session did with a card: which vcard was presented and with what
 * status, serial credits and status blocks, raw data and the end of the exchange.
 */
final class NotificationHelper {

    private static final String TAG = "ArcBlue";

    /**
     * Volatile, so a thread reading after the session sees the vcard and status the session thread
     * wrote last.
     */
    static volatile Vcard lastVcard;
    static volatile int lastStatus = -1;

    private NotificationHelper() {
    }

    static void reset(Context context) {
        lastVcard = null;
        lastStatus = -1;
    }

    static void notifyVcard(Context context, Vcard vcard, int status) {
        lastVcard = vcard;
        lastStatus = status;
        Log.d(TAG, "vcard " + (vcard != null ? vcard.getIndex() : -1) + " status " + status);
    }

    static void notifySerialCredits(Context context, String serial, String credits) {
        // Only the serial's length is logged, not its text. A null serial throws here.
        Log.d(TAG, "credits " + credits + " on " + serial.length() + "-char serial");
    }

    static void notifySerialStatus(Context context, String serial, String status) {
        Log.d(TAG, "serial status " + status);
    }

    static void notifyData(Context context, byte[] data) {
        Log.d(TAG, "data block of " + (data != null ? data.length : 0) + " bytes");
    }

    static void notifyEnd(Context context) {
        // Reads lastStatus, so a call after reset logs -1.
        Log.d(TAG, "exchange ended, status " + lastStatus);
    }
}
