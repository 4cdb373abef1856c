/*
 * Stateless static glue that routes BLE session events to BleCommands and NotificationHelper,
 * choosing by the CommandSession's command code. Connection, status reads and sent blocks go
 * straight to BleCommands. Received blocks, results and challenge reads first raise a notification
 * for command 33 or for 64 and 65 (the codes CommandSession.loadNextVcard picks), then hand over
 * to BleCommands.
 */
package com.evrivo.developmentkit;

import android.content.Context;

final class CommandDispatcher {

    static void onConnected(Context context) {
        BleCommands.start(context);
    }

    static void onStatusRead(Context context, byte command, byte data) {
        BleCommands.sendCommand(context, command, data);
    }

    static void onBlockSent(Context context, CommandSession session, byte command,
                         byte[] data) {
        BleCommands.sendData(context, session, command, data);
    }

    static void onClosed(Context context, boolean isEnabled) {
        NotificationHelper.reset(context);
        BleCommands.setEnabled(context, isEnabled);
    }

    static void notifyVcard(Vcard vcard, Context context) {
        NotificationHelper.notifyVcard(context, vcard, 0);
    }

    static void onBlockReceived(CommandSession session, byte identifier, byte[] data, Context context) {
        switch (session.commandCode) {

            // Command 33 decodes two known block identifiers itself; any other identifier is
            // passed on as raw data.
            case 33:
                // The cast is needed because identifier is a signed byte: 0x83 as an int is 131
                // while the byte holds -125, so an uncast comparison would never match.
                if (identifier == (byte) 0x83) {
                    // Bytes 0-13 are the serial and bytes 14-15 are shown as hex credits, so this
                    // block is expected to hold at least 16 bytes.
                    String serial = ByteStrings.bytesToString(ByteUtils.copyRange(data, 0, 14));
                    byte[] loadedBytes = ByteUtils.copyRange(data, 14, 2);
                    String loadedCredits = ByteUtils.bytesToHex(loadedBytes, false);
                    NotificationHelper.notifySerialCredits(context, serial, loadedCredits);
                } else if (identifier == (byte) 0x85) {
                    String serial = ByteStrings.bytesToString(ByteUtils.copyRange(data, 0, 14));
                    // Same 14-byte serial, but only byte 14 follows, and it is reported as a
                    // status rather than as credits.
                    byte[] loadedBytes = ByteUtils.copyRange(data, 14, 1);
                    String loadedCredits = ByteUtils.bytesToHex(loadedBytes, false);
                    NotificationHelper.notifySerialStatus(context, serial, loadedCredits);
                } else
                    NotificationHelper.notifyData(context, data);
                break;
            default:
                BleCommands.handleDataIn(context, identifier, data);
        }
    }

    static void onResult(CommandSession session, Context context) {
        switch (session.commandCode) {

            case 33:
            case 64:
            case 65:
                // getCurrentVcard returns null when no vcard has been loaded, and that null is
                // passed on to NotificationHelper as is.
                NotificationHelper.notifyVcard(context, session.getCurrentVcard(), session.status);
        }
        // Runs for every command code, after the vcard notification where there was one.
        BleCommands.handleDataOut(context, session.status);
    }

    static void onChallengeRead(CommandSession session, Context context) {
        switch (session.commandCode) {

            case 33:
            case 64:
            case 65:
                // The end notification is only for the vcard-writing commands; handleDisconnect
                // below runs for every command code.
                NotificationHelper.notifyEnd(context);
        }
        BleCommands.handleDisconnect(context, session.commandCode);
    }
}
