/*
 * Runs one Bluetooth LE GATT session with a reader as a state machine driven by
 * BluetoothGattCallback events. After connect and service discovery, each read or write completion
 * looks at `state` to pick the next step. Writes go to the 4301 characteristic, and replies are
 * read from 4302, 4303 or 4304. The handshake writes a random header, reads a challenge from 4303,
 * and checks a keyed hash from 4302. It then exchanges chained encrypted blocks until a final
 * confirmation MAC is checked. Reads and writes are posted to a main-looper Handler with up to
 * three tries. Failure and disconnect paths go through finishConnection or closeConnection, which
 * tear down the link and clear the session. The single instance from getInstance holds the
 * session, device and flags shared by all callbacks.
 */
package com.evrivo.developmentkit;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class GattSessionHandler {

    // state machine
    private static final int READY 				= 0;
    /**
     * The values are not in phase order: EXPECTING_CMD2 is 5 and RECEIVING_DATA is 7 though they
     * are declared last. handleFirstReply assigns the literal 3, which is EXPECTING_CHRS.
     */
    private static final int CONNECTED 			= 1;
    private static final int INITIALIZED		= 2;
    private static final int EXPECTING_CHRS 	= 3;
    private static final int EXPECTING_CMD  	= 4;
    private static final int EXPECTING_DATA 	= 6;
    private static final int SENDING_CHRS	 	= 8;
    private static final int SENDING_DATA	 	= 9;
    private static final int EXPECTING_END	 	= 10;
    private static final int EXPECTING_SECO  	= 11;
    private static final int EXPECTING_CMD2		= 5;
    private static final int RECEIVING_DATA 	= 7;

    /**
     * Entered after a failed handshake on a secure type. Its write completion either ends with
     * status 20 or reads 4304 again.
     */
    private static final int SENDING_ERROR		= 13;

    /**
     * Set when the block just queued is the last one, so the next write completion sends the
     * confirmation MAC instead of reading a reply.
     */
    private static final int SECO_MODE	 		= 12;
    /**
     * Set by startSession and abortSession. A disconnect in NOT_IDLE, READY or CONNECTED is
     * treated as happening before the handshake and may trigger a reconnect.
     */
    private static final int NOT_IDLE			= 99;



    private static GattSessionHandler instance;
    /**
     * In scheduleResets, sessionResetDelayMs delays resetReadyTask (writeReady) and
     * flagResetDelayMs delays resetFlagsTask (readReady). Both come from updateTimeouts, or are
     * forced to 3000 for an unknown command type.
     */
    private int sessionResetDelayMs;
    private int flagResetDelayMs;
    private int state;
    /**
     * Command codes seen on this connection. The list is made fresh in onServicesDiscovered, set
     * to null by handleStatusByte, and passed to CardCommands.containsTarget on close.
     */
    private List<Integer> receivedIds;

    private Context context;
    private ArcBlue arcBlue;
    /**
     * The scanner also serves as the stop timer: each read or write completion calls
     * scheduleStop(3500), and scheduleResets resumes scanning.
     */
    private BleScanner timerController;
    private Handler callbackHandler;




    /**
     * Per-connection command state. It is replaced by handleFirstReply and wiped and nulled on the
     * main looper by clearSessionAsync after each close.
     */
    CommandSession session;
    /**
     * Only isSessionStale reads this here, and it treats null as stale.
     */
    ElapsedTimer sessionTimer;
    ReaderDevice device;
    protected CardStore listener;


    private BluetoothGatt connectedGatt;
    /**
     * These gates are polled through isReadReady and isWriteReady. resetState and
     * startSession(true) clear them; the delayed reset tasks or cleanupTask set them again.
     */
    private volatile boolean readReady = true;
    private volatile boolean writeReady = true;
    /**
     * Counts reconnects after early disconnects and is reset to 0 in closeConnection.
     */
    private int connectAttempts = 0;
    private volatile boolean connected = false;
    /**
     * markFinishing raises this; clearPending lowers it, as called from closeConnection and
     * cleanupTask.
     */
    private volatile boolean pending = false;
    /**
     * These flags are static, so they are shared by class rather than by instance. markFinishing
     * sets closePending and closeConnection clears it. startSession sets sessionArmed and each new
     * connection clears it.
     */
    private static boolean closePending = false;
    private static boolean sessionArmed = false;
    /**
     * Set when the header write completes. While it is set, a 4304 status with bit 7 makes
     * handleStatusByte read 4304 again instead of resending the header. Cleared in
     * onServicesDiscovered.
     */
    private boolean awaitingAck = false;

    // callbacks
    private Handler resetHandler = new Handler();
    /**
     * Posted by scheduleResets after flagResetDelayMs to allow reads again.
     */
    private Runnable resetFlagsTask = new Runnable() {
        @Override
        public void run() {
            readReady = true;
        }
    };
    /**
     * Posted by scheduleResets after sessionResetDelayMs to allow writes again.
     */
    private Runnable resetReadyTask = new Runnable() {
        @Override
        public void run() {
            writeReady = true;
        }
    };



    private Handler cleanupHandler = new Handler();
    /**
     * A fallback run 10 s after startSession. If no connection came up (sessionArmed still set),
     * both gates are reopened. If markFinishing was called and closeConnection has not cleared
     * closePending, pending and connected are dropped.
     */
    private Runnable cleanupTask = new Runnable() {
        @Override
        public void run() {
            if (sessionArmed) {
                readReady = true;
                writeReady = true;
            }
            if (closePending) {
                clearPending();
                connected = false;
            }
        }
    };


    // GATT CALLBACK
    final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Notifications go to the base class only; the protocol advances through read and write
        // completions.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
        }

        // *** READ ***
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            // Restarts the scanner's 3500 ms stop timer on every read completion, including failed
            // ones.
            timerController.scheduleStop(3500);
            if (characteristic == null) {
                finishConnection(gatt, false);
                return;
            }

            // A failed read of 4302, 4303 or 4304 queues the same read again, looking the
            // characteristic up by UUID. A failed read of any other characteristic ends the
            // session.
            if (status != BluetoothGatt.GATT_SUCCESS) {

                if (characteristic.getUuid().toString().contains("00004304")) {
                    scheduleRead(gatt, findCharacteristic4304(gatt));
                }

                else if (characteristic.getUuid().toString().contains("00004303")) {

                    // Devices that need a delay get a 200 ms sleep on the callback thread before
                    // the challenge is read again.
                    if (device != null && device.needsDelay()) {
                        pause(200);
                    }
                    scheduleRead(gatt, findCharacteristic4303(gatt));
                }

                else if (characteristic.getUuid().toString().contains("00004302")) {
                    scheduleRead(gatt, findCharacteristic4302(gatt));
                }
                else {

                    finishConnection(gatt, false);
                }

                return;
            }

            // Kept so that abortSession can close the current link later.
            connectedGatt = gatt;

            if (characteristic.getUuid().toString().contains("00004304"))
                handleReply4304(gatt, characteristic);

            else if (characteristic.getUuid().toString().contains("00004303"))
                handleReply4303(gatt, characteristic);

            else if (characteristic.getUuid().toString().contains("00004302"))
                handleReply4302(gatt, characteristic);

        }

        // *** WRITE ***
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            timerController.scheduleStop(3500);
            connectedGatt = gatt;

            // Fetched before the switch because SECO_MODE hashes it, so device must be set
            // whenever a write completes.
            byte[] outputBytes = device.getNonce();

            // Only `state`, set by the step that queued this write, chooses what follows; the
            // write status is not examined.
            switch (state) {

                // Once the header is written, awaitingAck records that a header went out and
                // startChallenge reads the challenge from 4303.
                case EXPECTING_CHRS:
                /*
                 * Phase 3: header written, read the challenge
                 */
                    awaitingAck = true;

                    startChallenge(gatt);
                    break;

                // The page acknowledgement is written, so return to RECEIVING_DATA and read the
                // next encrypted page from 4302.
                case SENDING_CHRS: {
                /*
                 * Phase 8: page acknowledged, read the next block
                 */

                    state = RECEIVING_DATA;
                    scheduleRead(gatt, findCharacteristic4302(gatt));
                    break;
                }

                case SENDING_DATA: {
                /*
                 * Phase 9:
                 * Received data verified with the hash, send the next encrypted block
                 */

                    byte[] data = session.getBlockData();
                    // Block chaining: the plain block is XORed with the previous ciphertext (the
                    // device nonce for the first block). The result is encrypted with the derived
                    // key, and the ciphertext becomes the next chain value. The packet is
                    // [commandCode, datatype, ciphertext].
                    byte[] hash = ByteArrays.xorBytes(session.chainBlock, data);
                    byte datatype = session.nextSendCode();
                    CommandDispatcher.onBlockSent(context, session, datatype, data);
                    byte[] message = HashUtil.encrypt(session.getDerivedKey(), hash);
                    session.chainBlock = message;
                    byte[] buffer = ByteArrays.concat(new byte[2], message);
                    buffer[0] = session.commandCode;
                    buffer[1] = datatype;

                    state = EXPECTING_END;
                    // After the last block the state skips EXPECTING_END, so the next write
                    // completion sends the confirmation MAC rather than reading a reply.
                    if (session.isLastBlock()) {
                        state = SECO_MODE;
                    }
                    scheduleWrite(gatt, buffer);

                    break;
                }

                // The second hash went out in the non-secure fallback, so the reader's reply is an
                // encrypted data block handled in RECEIVING_DATA.
                case EXPECTING_DATA: {
                /*
                 * Phase 6: second hash written, read the reply
                 */

                    state = RECEIVING_DATA;
                    scheduleRead(gatt, findCharacteristic4302(gatt));
                    break;
                }

                // Each sent block is answered on 4302; handleReply4302 in EXPECTING_END then
                // advances and sends the next block.
                case EXPECTING_END:
                /*
                 * Block written, read the reply
                 */

                    scheduleRead(gatt, findCharacteristic4302(gatt));
                    break;

                case SECO_MODE:
                /*
                 * Block written, send the confirmation hash
                 */

                    byte[] bytes = ByteArrays.concat(outputBytes, session.getOutputBytes());
                    // The MAC is keyed by session.key over the device nonce followed by every byte
                    // sent. The reader's own confirmation is checked in EXPECTING_SECO.
                    byte[] hashcode = HashUtil.mac(session.key, bytes);
                    byte[] message = ByteArrays.concat(new byte[2], hashcode);
                    message[0] = session.commandCode;
                    message[1] = session.nextSequence();

                    state = EXPECTING_SECO;
                    scheduleWrite(gatt, message);

                    break;

                case EXPECTING_SECO:
                /*
                 * Confirmation written. Read status.
                 */

                    scheduleRead(gatt, findCharacteristic4302(gatt));
                    break;

                case SENDING_ERROR:
                /*
                 * Sent error response to secure mode request
                 */

                    if (session.stopOnRejection()) {
                        // Status 20 marks a rejected key. The following disconnect lands in
                        // STATE_DISCONNECTED outside the early states, and with a non-zero status
                        // it finishes with reset false.
                        session.status = 20;
                        showInvalidKeyToast();
                        gatt.disconnect();
                    }
                    else {
                        scheduleRead(gatt, findCharacteristic4304(gatt));
                    }

            }

        }

        // *** CONNECTION STATE CHANGE ***
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only the connected and disconnected transitions are handled; other states are
            // ignored.
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:

                    // A new link clears sessionArmed so cleanupTask will not reopen the gates.
                    // resetState then closes both gates and returns to READY.
                    connected = true;
                    sessionArmed = false;
                    resetState();

                    // phase 1 checkpoint
                    if (state != READY) {
                        finishConnection(gatt, false);
                        return;
                    }

                    state = CONNECTED;
                    connectedGatt = gatt;
                    // With no device there is nothing to drive the handshake, so the link is
                    // closed straight away.
                    if (device == null) {
                        closeConnection(gatt);
                        return;
                    }
                    device.markConnected();
                    // The handshake continues in onServicesDiscovered, which proceeds only while
                    // state is CONNECTED.
                    gatt.discoverServices();
                    ReaderStore.onConnected(context, device);
                    CommandDispatcher.onConnected(context);
                    break;

                case BluetoothProfile.STATE_DISCONNECTED: {
                    // True when device is non-null and state is NOT_IDLE, READY or CONNECTED,
                    // meaning the link dropped before any handshake write.
                    if (!(device == null || !(state == NOT_IDLE || state == READY || state == CONNECTED))) {
                        // handshake not started yet: retry connecting a few times
                        if (connectAttempts++ < 5) {
                            if (connectAttempts == 5) {
                                refreshGattCache(gatt);
                            }
                            gatt.close();
                            resetState();
                            // autoConnect false makes a direct attempt. The new gatt reports to
                            // this same callback and is stored for abortSession.
                            connectedGatt = device.getBluetoothDevice().connectGatt(context, false, gattCallback);
                        }
                        else {
                            if (session != null) {
                                session.status = 21;
                            }
                            finishConnection(gatt, false);
                        }

                    } else {
                        // Only a session that ended with status 0 while still connected finishes
                        // with reset true. Any other end, including a null session, finishes with
                        // reset false.
                        if (session != null && session.status == 0 && connected) {
                            finishConnection(gatt, true);
                        } else {
                            finishConnection(gatt, false);
                        }
                    }

                    break;
                }
            }
        }

        // *** DISCOVER SERVICES ***
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Discovery is ignored unless it succeeded while the current attempt is in state
            // CONNECTED.
            if (status != BluetoothGatt.GATT_SUCCESS || state != CONNECTED) {
                return;
            }
            connectedGatt = gatt;

            awaitingAck = false;

            receivedIds = new ArrayList<>();

            // A secure session (command 64 or 65) that already exists sends its header at once.
            // Otherwise the reader's 4304 status is read first, and handleReply4304 decides what
            // to send.
            if (session != null && isSecureSessionType()) {
                sendSessionHeader(gatt);
                updateTimeouts();
            } else {
                scheduleRead(gatt, findCharacteristic4304(gatt));
                state = INITIALIZED;
            }
        }
    };

    private BluetoothGattCharacteristic findCharacteristic4302(BluetoothGatt gatt) {
        return findCharacteristic(gatt, "00004302");
    }

    private BluetoothGattCharacteristic findCharacteristic4303(BluetoothGatt gatt) {
        return findCharacteristic(gatt, "00004303");
    }

    private BluetoothGattCharacteristic findCharacteristic4304(BluetoothGatt gatt) {
        return findCharacteristic(gatt, "00004304");
    }

    private BluetoothGattCharacteristic findCharacteristic4301(BluetoothGatt gatt) {
        return findCharacteristic(gatt, "00004301");
    }

    /**
     * Looks only in services whose UUID string contains 00005301, and returns the first
     * characteristic whose UUID string contains uuidPart anywhere, or null.
     */
    private BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, String uuidPart) {
        for (BluetoothGattService service : gatt.getServices()) {
            if (!service.getUuid().toString().contains("00005301")) {
                continue;
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if (characteristic.getUuid().toString().contains(uuidPart)) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    /**
     * Every 4302 reply has byte 1 checked by session.checkResponse before the state-specific
     * handling. A reply shorter than two bytes finishes the connection.
     */
    private void handleReply4302(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (value == null || value.length < 2) {
            finishConnection(gatt, false);
            return;
        }

        // Command 36 tolerates a bad response and falls back to reading 4304. Every other command
        // is marked rejected with status 3 and disconnected.
        if (!session.checkResponse(value[1])) {
            session.status = 3;
            session.rejected = true;
            if (session.commandCode == 36) {
                session.rejected = false;
                scheduleRead(gatt, findCharacteristic4304(gatt));
            } else {
                session.rejected = true;
                gatt.disconnect();
            }
            return;
        }

        // inputBytes is a new MathHelper.randomBlock on every call, and the hashes below use it
        // within this call only.
        byte[] outputBytes = device.getNonce();
        byte[] inputBytes = MathHelper.randomBlock();

        switch (state) {

            case EXPECTING_CMD2: {
            /*
             * Phase 5: First generate the key,
             * then get result from matching of hashes
             */

                if (value.length < 18) {
                    finishConnection(gatt, false);
                    return;
                }
                // The reply must hold at least 18 bytes: two header bytes plus the reader's hash
                // copied from offset 2. session.key keys every later mac. deriveKey takes the
                // nonce for block encryption, and the nonce also seeds the chain.
                session.key = CardCommands.getDisplayText(session);
                byte[] hashInput = ByteArrays.concat(inputBytes, outputBytes);
                byte[] keyedHash = HashUtil.mac(session.key, hashInput);
                session.receivedHash = ByteArrays.copyRange(value, 2, 16);
                session.deriveKey(outputBytes);
                session.chainBlock = outputBytes;

                // A matching hash loads the command through handleCommand and sends its first
                // block with the same chaining as SENDING_DATA.
                if (ByteArrays.bytesEqual(keyedHash, session.receivedHash)) {
                /*
                 * Handshake passed. Now load and execute the command
                 */

                    CardCommands.handleCommand(session, listener);
                    byte[] data = session.getBlockData();
                    byte[] hash = ByteArrays.xorBytes(session.chainBlock, data);
                    byte datatype = session.nextSendCode();
                    CommandDispatcher.onBlockSent(context, session, datatype, data);

                    byte[] message = HashUtil.encrypt(session.getDerivedKey(), hash);
                    session.chainBlock = message;
                    byte[] buffer = ByteArrays.concat(new byte[2], message);
                    buffer[0] = session.commandCode;
                    buffer[1] = datatype;

                    state = EXPECTING_END;
                    if (session.isLastBlock()) {
                        state = SECO_MODE;
                    }
                    scheduleWrite(gatt, buffer);
                } else {

                /*
                 * Handshake failed. Secure sessions send an error, others send a 2nd hash
                 */
                    if (isSecureSessionType()) {
                        // The error packet is commandCode, -3, then 16 zero bytes; its write
                        // completion is handled in SENDING_ERROR.
                        byte[] message = new byte[18];
                        message[0] = session.commandCode;
                        message[1] = -3;

                        state = SENDING_ERROR;
                        scheduleWrite(gatt, message);
                    } else {
                        // Non-secure sessions switch key and send a MAC over nonce then random
                        // block, the reverse of the first hash's order, with nextOffset as byte 1.
                        session.switchKey();
                        byte[] buffer = ByteArrays.concat(outputBytes, inputBytes);
                        byte[] message = HashUtil.mac(session.key, buffer);
                        buffer = ByteArrays.concat(new byte[2], message);
                        buffer[0] = session.commandCode;
                        buffer[1] = session.nextOffset();

                        state = EXPECTING_DATA;
                        scheduleWrite(gatt, buffer);
                    }
                }
                break;
            }

            case RECEIVING_DATA: {
            /*
             * Received an encrypted data block
             */

                if (value.length < 18) {
                    finishConnection(gatt, false);
                    return;
                }
                // Bit 7 of byte 1 flags more pages. The page is decrypted, XORed with the previous
                // ciphertext and appended to the input, and the received ciphertext becomes the
                // next chain value.
                boolean morePages = ByteArrays.testBit(value[1], 7);
                byte[] keyMaster = ByteArrays.copyRange(value, 2, 16);
                byte[] hashedKeyMaster = HashUtil.decrypt(session.getDerivedKey(), keyMaster);
                byte[] decryptedPayload = ByteArrays.xorBytes(session.chainBlock, hashedKeyMaster);
                session.appendInput(decryptedPayload);

                session.chainBlock = keyMaster;

                // pass the decrypted payload on
                CommandDispatcher.onBlockReceived(session, value[1], decryptedPayload, context);

                // With more pages to come, the acknowledgement is written in SENDING_CHRS, whose
                // completion reads the next page.
                if (morePages) {
                    byte[] packet = ByteArrays.concat(new byte[2], session.ackPayload);
                    packet[0] = session.commandCode;
                    packet[1] = session.nextResponseCode();

                    state = SENDING_CHRS;
                    scheduleWrite(gatt, packet);

                } else {
                    // On the last page, the MAC over random block, nonce and all received
                    // plaintext is compared with the hash stored from the handshake reply.
                    byte[] hashData = ByteArrays.concatThree(inputBytes, outputBytes, session.getInputBytes());
                    byte[] hashResult = HashUtil.mac(session.key, hashData);
                    session.hashMatched = ByteArrays.bytesEqual(hashResult, session.receivedHash);

                    if (session.hashMatched) {
                        session.hashMatched = true;
                        // handleRequest prepares the answer. The acknowledgement write then
                        // completes in SENDING_DATA, which sends the first answer block.
                        CardCommands.handleRequest(session, listener);

                        byte[] packet = ByteArrays.concat(new byte[2], session.ackPayload);
                        packet[0] = session.commandCode;
                        packet[1] = session.nextResponseCode();

                        state = SENDING_DATA;
                        scheduleWrite(gatt, packet);
                    } else {
                        session.hashMatched = false;
                        session.status = 1;

                        // On a mismatch with cards still left, handleIncomplete runs after 200 ms.
                        // The session then stops or, for devices needing delay, reads 4304 again.
                        // With no cards left, the result is reported and the link dropped.
                        boolean complete = session.allVcardsSent();
                        if (!complete) {
                            pause(200);
                            ByteTransform.handleIncomplete(context, session);
                            if (session.stopRequested) {
                                gatt.disconnect();
                            } else {
                                pause(50);
                                if (device.needsDelay()) {
                                    scheduleRead(gatt, findCharacteristic4304(gatt));
                                }
                            }
                        } else {
                            CommandDispatcher.onResult(session, context);
                            gatt.disconnect();
                        }
                    }
                }
                break;
            }

            case EXPECTING_END: {

                // advanceBlock moves to the next block before it is built; the rest is the same
                // chained send as SENDING_DATA.
                session.advanceBlock(); // load command data
                byte[] data = session.getBlockData();
                byte[] hash = ByteArrays.xorBytes(session.chainBlock, data);
                byte datatype = session.nextSendCode();
                CommandDispatcher.onBlockSent(context, session, datatype, data);

                byte[] encrypted = HashUtil.encrypt(session.getDerivedKey(), hash);
                session.chainBlock = encrypted;
                byte[] message = ByteArrays.concat(new byte[2], encrypted);
                message[0] = session.commandCode;
                message[1] = datatype;

                state = EXPECTING_END;
                if (session.isLastBlock()) {
                    state = SECO_MODE;
                }
                scheduleWrite(gatt, message);
                break;
            }

            case EXPECTING_SECO: {
            /*
             * Check the reader's confirmation hash
             */

                if (value.length < 18) {
                    finishConnection(gatt, false);
                    return;
                }
                // The expected confirmation is a MAC under session.key over a prefix byte 1
                // followed by every byte sent.
                byte[] receivedMac = ByteArrays.copyRange(value, 2, 16);
                byte[] confirmation = session.getOutputBytes();
                byte[] macInput = ByteArrays.concat(new byte[1], confirmation);
                macInput[0] = 1;
                if (ByteArrays.bytesEqual(receivedMac, HashUtil.mac(session.key, macInput))) {
                    session.status = 0;
                    CardCommands.processResult(session, listener);
                    // The access history entry uses the current card's name and the device's
                    // display name, and is written only for secure types.
                    if (isSecureSessionType()) {
                        if (session != null) {
                            AccessHistory.add(context, session.getCurrentVcard().getNameASCII(), device.getDisplayName(context), 0);
                        }
                    }
                    startStatusService();
                } else {
                    session.status = 1;
                    stopStatusService();
                }
                CommandDispatcher.onResult(session, context);
                ReaderStore.saveStatus(context, session.status);

                // Because && binds tighter than ||, the session continues while cards remain, or
                // when the command is not 4 and the device needs no delay. Example: commandCode 4
                // with all cards sent takes the else branch and disconnects.
                if (session.commandCode != 4 && !device.needsDelay() || !session.allVcardsSent()) {
                    if (!session.allVcardsSent()) {
                        pause(2);
                        ByteTransform.handleIncomplete(context, session);
                        if (session.stopRequested) {
                            gatt.disconnect();
                            return;
                        }
                    }
                    pause(2);
                    scheduleRead(gatt, findCharacteristic4304(gatt));
                } else {
                    gatt.disconnect();
                }
                break;
            }

        }
    }

    /**
     * Error paths and disconnects use this: the gate resets are scheduled first, then the link is
     * closed.
     */
    private void finishConnection(BluetoothGatt gatt, boolean reset) {
        scheduleResets(reset);
        closeConnection(gatt);
    }

    /**
     * Posted to the main looper so the wipe runs after messages already queued there. It also
     * resets MathHelper and HashUtil and sets session to null.
     */
    private void clearSessionAsync() {
        new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                MathHelper.reset();
                if (session != null) {
                    session.wipe();
                }
                HashUtil.reset();
                session = null;
            }
        }.obtainMessage(0, null).sendToTarget();
    }

    /**
     * Used when the device needs no new session. Bit 7 after a sent header means read 4304 again.
     * A rejected session reports status 3 and disconnects; otherwise the header for the existing
     * session is sent.
     */
    private void handleStatusByte(BluetoothGatt gatt, byte statusByte) {
        if (session == null) {
            return;
        }
        receivedIds = null;
        boolean messageValid = ByteArrays.testBit(statusByte, 7);
        if (messageValid && awaitingAck) {

            scheduleRead(gatt, findCharacteristic4304(gatt));
            return;
        }

        if (session.rejected) {
            session.status = 3;
            CommandDispatcher.onResult(session, context);
            ReaderStore.saveStatus(context, session.status);
            gatt.disconnect();
        }
        else {

            sendSessionHeader(gatt);
        }
    }


    /**
     * A value shorter than two bytes is dropped without queuing another operation. Bytes 0 and 1
     * go to onStatusRead before any handling.
     */
    private void handleReply4304(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        if (characteristic.getValue() == null || characteristic.getValue().length < 2) {
            return;
        }

        CommandDispatcher.onStatusRead(context, characteristic.getValue()[0], characteristic.getValue()[1]);

        if (device.needsNewSession()) {
            if (handleFirstReply(gatt, characteristic)) {
                return;
            }
        } else {
            handleStatusByte(gatt, characteristic.getValue()[1]);
        }
        // Reached unless handleFirstReply already finished the connection for an unknown type.
        updateTimeouts();
    }

    private void handleReply4303(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        byte[] packet = characteristic.getValue();
        // On version 4, a 16-byte all-zero reply is read again rather than stored as the
        // challenge.
        if (device.getVersion() == 4 && Arrays.equals(packet, new byte[16])) {

            scheduleRead(gatt, findCharacteristic4303(gatt));
            return;
        }

        device.setChallenge(packet);
        state = EXPECTING_CMD2;
        // The callback thread sleeps 250 ms before the keyed hash is read from 4302 in
        // EXPECTING_CMD2.
        pause(250);
        scheduleRead(gatt, findCharacteristic4302(gatt));
        CommandDispatcher.onChallengeRead(session, context);
    }

    /**
     * Builds a new session from a 4304 status, with byte 0 as the command code. Returns true only
     * when the connection was finished for an unknown type.
     */
    private boolean handleFirstReply(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        session = new CommandSession((byte) 0);
        session.commandCode = characteristic.getValue()[0];
        session.commandCode = (byte) (session.commandCode >= 0 ? session.commandCode : 256 + session.commandCode);
        ReaderStore.saveType(context, device, session.commandCode);
        // Codes 0 and -1, or a non-zero byte 1, start no command and lead to another 4304 read.
        if (session.commandCode != -1 && session.commandCode != 0 && characteristic.getValue()[1] == 0) {
            if (!CardCommands.isKnownType(session)) {
                // An unknown type stretches both reset delays to 3000 ms before closing.
                flagResetDelayMs = sessionResetDelayMs = 3000;
                finishConnection(gatt, false);
                return true;
            }
            byte[] rndData = MathHelper.randomBlock();
            receivedIds.add(Integer.valueOf(session.commandCode));
            byte[] packet = ByteArrays.concat(new byte[2], rndData);
            packet[0] = session.commandCode;
            packet[1] = session.startCommand();

            // 3 is EXPECTING_CHRS, so when the header write completes, the challenge read from
            // 4303 starts.
            state = 3;
            scheduleWrite(gatt, packet);
        } else {

            scheduleRead(gatt, findCharacteristic4304(gatt));
        }
        return false;
    }

    private void setStateIdle() {
        state = NOT_IDLE;
    }

    /**
     * Command codes 64 and 65 mark secure sessions; with no session the result is false.
     */
    private boolean isSecureSessionType() {
        return session != null && (session.commandCode == 64 || session.commandCode == 65);
    }

    /**
     * Calls BluetoothGatt's hidden refresh() through reflection to drop cached services. Any
     * exception is only printed.
     */
    private void refreshGattCache(BluetoothGatt gatt) {
        try {
            Method localMethod = gatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                localMethod.invoke(gatt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toast needs a Looper thread, so the toast is posted to the main-looper handler. Failure is
     * also reported for secure types.
     */
    private void showInvalidKeyToast() {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, context.getResources().getString(R.string.toast_invalid_key), Toast.LENGTH_SHORT).show();
                stopStatusService();
            }
        });
    }

    /**
     * Back to READY with both gates closed until scheduleResets or cleanupTask reopens them.
     */
    private void resetState() {
        state = READY;
        readReady = false;
        writeReady = false;
    }

    private void stopStatusService() {
        if (isSecureSessionType()) {
            DeviceUtils.markFailure();
            DeviceUtils.showFailure(context);
        }
    }

    private void startStatusService() {
        if (isSecureSessionType()) {
            DeviceUtils.markSuccess();
            DeviceUtils.showSuccess(context);
        }
    }

    /**
     * Devices needing a delay, and a null device, wait 200 ms before the 4303 challenge read.
     */
    private void startChallenge(BluetoothGatt gatt) {
        state = EXPECTING_CMD;
        if (device == null || device.needsDelay()) {
            pause(200);
        }
        scheduleRead(gatt, findCharacteristic4303(gatt));
    }

    /**
     * disconnect and close are each wrapped so that an exception in one does not skip the rest of
     * the teardown.
     */
    private void closeConnection(BluetoothGatt gatt) {
        try {
            gatt.disconnect();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            gatt.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // ReaderStore.onDisconnected and onClosed read `connected` before it is cleared at the
        // end.
        if (connected) {
            ReaderStore.onDisconnected(context, device);
        }
        CommandDispatcher.onClosed(context, connected);
        if (CardCommands.containsTarget(receivedIds)) {
            arcBlue.getListenerHub().onTargetReader();
        }
        if (listener != null) {
            listener.closeIfNotBusy(null);
        }
        TaptapService svc = TaptapService.getInstance();
        if (svc != null)
            svc.securityCheckStart();
        // Counters, session and flags are reset so the next link starts clean; the scanner is then
        // told to drop this reader.
        connectAttempts = 0;
        clearSessionAsync();
        closePending = false;
        clearPending();
        connected = false;
        timerController.disconnectReader(device);
    }

    /**
     * Without a session the gates reopen after 3000 ms for reads and 1000 ms for writes.
     */
    private void updateTimeouts() {
        if (session != null) {
            flagResetDelayMs = session.getReadTimeout();
            sessionResetDelayMs = session.getWriteTimeout();
        } else {
            flagResetDelayMs = 3000;
            sessionResetDelayMs = 1000;
        }
    }

    /**
     * For secure types the next card is loaded first; when none is left, the result is reported
     * and the link dropped. The header is commandCode, the startCommand byte, then a random block.
     */
    private void sendSessionHeader(BluetoothGatt gatt) {
        if (isSecureSessionType()) {
            ReaderStore.saveType(context, device, session.commandCode);
            if (!session.loadNextVcard()) {
                stopStatusService();
                CommandDispatcher.onResult(session, context);
                ReaderStore.saveStatus(context, session.status);
                gatt.disconnect();
                return;
            }
        }

        byte[] header = MathHelper.randomBlock();
        byte[] packet = ByteArrays.concat(new byte[2], header);
        packet[0] = session.commandCode;
        packet[1] = session.startCommand();
        state = EXPECTING_CHRS;
        scheduleWrite(gatt, packet);
    }

    boolean isConnected() {
        return connected;
    }

    /**
     * The arguments are used only on the first call. Later calls return the existing instance with
     * its original context, scanner and store.
     */
    static GattSessionHandler getInstance(Context context, ArcBlue arcBlue, BleScanner scanner, CardStore listener) {
        if (instance == null) {
            instance = new GattSessionHandler(context, arcBlue, scanner, listener);
        }
        return instance;
    }

    private GattSessionHandler(Context context, ArcBlue arcBlue, BleScanner scanner, CardStore cardStore) {
        this.context = context;
        this.arcBlue = arcBlue;
        this.timerController = scanner;
        this.listener = cardStore;
        // Queued reads, writes and toasts all run on the main thread through this handler.
        this.callbackHandler = new Handler(context.getMainLooper());
    }

    boolean isWriteReady() {
        return writeReady;
    }

    boolean isReadReady() {
        return readReady;
    }

    void clearPending() {
        pending = false;
    }

    void markFinishing() {
        closePending = true;
        pending = true;
    }

    /**
     * Arms the 10 s cleanupTask fallback and sets NOT_IDLE, so an early disconnect is retried.
     * With block set, both gates are also closed.
     */
    void startSession(boolean block) {
        sessionArmed = true;
        cleanupHandler.postDelayed(cleanupTask, 10000L);
        state = NOT_IDLE;
        if (block) {
            readReady = false;
            writeReady = false;
        }
    }

    /**
     * Closes through connectedGatt, so a gatt from an earlier callback or connect must be stored.
     */
    void abortSession(boolean reset) {
        scheduleResets(reset);
        setStateIdle();
        closeConnection(connectedGatt);
    }

    /**
     * True when no session was started yet or the last one started more than 5 s ago, so the same
     * reader may be tried again.
     */
    boolean isSessionStale() {
        return sessionTimer == null || sessionTimer.millisElapsed() > 5000;
    }

    boolean isPending() {
        return pending;
    }

    /**
     * Up to three tries, because readCharacteristic returns false while another GATT operation is
     * outstanding. pause(0) only yields between tries.
     */
    private boolean tryReadCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        int iter = 3;
        while (iter-- > 0) {
            if (gatt.readCharacteristic(characteristic)) {
                return true;
            }
            pause(0);
        }
        return false;
    }

    /**
     * All writes go to 4301, and a missing characteristic fails at once. Write type 2 is
     * WRITE_TYPE_DEFAULT, which is acknowledged and so produces the onCharacteristicWrite that
     * drives the states.
     */
    private boolean writeWithRetry(BluetoothGatt gatt, byte[] data) {
        int iter = 3;
        BluetoothGattCharacteristic characteristic = findCharacteristic4301(gatt);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        characteristic.setWriteType(2);
        while (iter-- > 0) {
            if (gatt.writeCharacteristic(characteristic)) {
                return true;
            }
            pause(0);
        }
        return false;
    }

    /**
     * The write is posted to the main looper instead of running on the callback thread. If every
     * try fails, the connection is finished.
     */
    private void scheduleWrite(BluetoothGatt gatt, byte[] data) {
        callbackHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!writeWithRetry(gatt, data)) {
                    finishConnection(gatt, false);
                }

            }
        }, 0L);
    }

    private void scheduleRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        callbackHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!tryReadCharacteristic(gatt, characteristic)) {
                    finishConnection(gatt, false);
                }
            }
        }, 0L);
    }

    /**
     * Removing both tasks before reposting them means only the latest delays apply. The delays are
     * read from the fields at call time.
     */
    private void scheduleResets(boolean block) {
        int flagDelay = flagResetDelayMs;
        int sessionDelay = sessionResetDelayMs;
        timerController.resumeScan();
        resetHandler.removeCallbacks(resetFlagsTask);
        resetHandler.removeCallbacks(resetReadyTask);
        resetHandler.postDelayed(resetFlagsTask, flagDelay);
        resetHandler.postDelayed(resetReadyTask, sessionDelay);
    }

    /**
     * Blocks the calling thread; an interrupt is printed and ends the sleep early.
     */
    private void pause(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
