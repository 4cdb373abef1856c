/*
 * Static session recorder. start marks a session open and setEnabled marks it closed, which
 * ArcBlue.isSessionActive reads. lastStatus keeps the status from handleDataOut, and lastBlock
 * keeps the block last sent or received. The fields are volatile so other threads see each update,
 * and every method also logs under the tag ArcBlue.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.util.Log;

/**
 * Records the phases of a reader session for the SDK: whether a session is open, the last
 * status the reader gave and the last block exchanged, and writes them to the log.
 */
final class BleCommands {

    private static final String TAG = "ArcBlue";

    static volatile boolean sessionOpen;
    static volatile byte lastStatus;
    static volatile byte[] lastBlock;

    private BleCommands() {
    }

    static void start(Context context) {
        sessionOpen = true;
        Log.d(TAG, "reader connected");
    }

    static void sendCommand(Context context, byte command, byte data) {
        Log.d(TAG, "reader status " + command + "/" + data);
    }

    static void sendData(Context context, CommandSession session, byte command, byte[] data) {
        // The array is stored as given, not copied. sendData and handleDataIn overwrite each
        // other, so lastBlock holds whichever block moved last.
        lastBlock = data;
        Log.d(TAG, "block " + command + " sent for command " + session.commandCode);
    }

    static void setEnabled(Context context, boolean isEnabled) {
        sessionOpen = false;
        Log.d(TAG, "reader closed, was connected: " + isEnabled);
    }

    static void handleDataIn(Context context, byte identifier, byte[] data) {
        lastBlock = data;
        Log.d(TAG, "block " + identifier + " received");
    }

    static void handleDataOut(Context context, byte status) {
        lastStatus = status;
        Log.d(TAG, "session result " + status);
    }

    static void handleDisconnect(Context context, byte commandCode) {
        Log.d(TAG, "challenge read for command " + commandCode);
    }
}
