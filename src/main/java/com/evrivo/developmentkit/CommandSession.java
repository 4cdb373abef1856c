/*
 * Per-connection state for sending vcards to a reader block by block. It holds the outgoing and
 * received bytes, key material and the running counters that produce each frame's one-byte code
 * and the code the reader must answer with. setVcards supplies the list, then loadNextVcard resets
 * per-vcard state and queues the next vcard's padded data. The caller walks the 16-byte blocks
 * with getBlockData, nextSendCode and advanceBlock, checks each reply with checkResponse, and
 * calls wipe when done.
 */
package com.evrivo.developmentkit;

import java.util.ArrayList;
import java.util.List;

final class CommandSession {
    int counter;
    byte[] dataBlock;
    byte status;
    byte commandCode;
    byte[] sessionKey;
    byte[] iv;
    boolean flag;
    private byte[] derivedKey;
    String vcardId;
    ReaderDevice reader;
    /**
     * Starts empty rather than null, so allVcardsSent is true and loadNextVcard returns false
     * until setVcards supplies a list.
     */
    private List<Vcard> vcards = new ArrayList<>();
    private int readTimeout, writeTimeout;
    /**
     * Number of whole 16-byte blocks in outputBuffer; blockIndex counts from 1 up to it.
     */
    private int blockCount;
    private byte sequence;
    private byte blockIndex;
    private byte offset;
    /**
     * Code the next reply must carry, set by each next* method and compared in checkResponse.
     */
    private int expectedResponse = 0;
    boolean busy = false;
    boolean ready = false;
    private byte protocolVersion;
    private List<Byte> inputBuffer;
    private List<Byte> outputBuffer;
    private boolean active = true;
    /**
     * Count of vcards already loaded; the current vcard sits one below it.
     */
    private int vcardIndex = 0;
    /** Hex MAC key of the running handshake (CardCommands.getDisplayText). */
    String key;
    /** Last ciphertext of the block chain; the reader's nonce starts it. */
    byte[] chainBlock;
    /** The reader's handshake hash, checked again over all received data at the end. */
    byte[] receivedHash;
    /** Payload sent with each page acknowledgement. */
    byte[] ackPayload = new byte[16];
    boolean rejected;
    boolean hashMatched;
    boolean stopRequested;

    private int getOutputSize() {
        return outputBuffer.size();
    }

    private void updateBlockCount() {
        // Integer division drops a trailing partial block, e.g. 40 bytes give 2 blocks; resetting
        // blockIndex means output appended mid-transfer restarts from block 1.
        this.blockCount = getOutputSize() / 16;
        this.blockIndex = 1;
    }

    private void configure(byte protocolVersion, int readTimeout, int writeTimeout) {
        init(protocolVersion);
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    /**
     * Resets per-vcard state only: vcards, vcardIndex, reader, key and the chain fields survive,
     * and the 3000/1000 ms timeouts are defaults that configure overwrites.
     */
    private void init(byte protocolVersion) {
        inputBuffer = new ArrayList<>();
        outputBuffer = new ArrayList<>();
        iv = new byte[16];
        sessionKey = new byte[16];
        offset = 0x00;
        sequence = 0x01;
        blockIndex = 0x01;
        expectedResponse = 0x00;
        busy = false;
        commandCode = -1;
        derivedKey = null;
        status = 0x00;
        flag = false;
        this.protocolVersion = protocolVersion;
        readTimeout = 3000;
        writeTimeout = 1000;
    }

    byte nextSendCode() {
        // Worked through: with sequence 1, offset 0 and blockIndex 1 the code is 2; block 2 gives
        // 4, and after nextSequence (sequence 2) block 1 also gives 4.
        int nextParam = (sequence - 1) * 2 + 2 + offset + (blockIndex - 1) * 2;
        byte toSend = (byte) nextParam;
        // When more blocks follow, the code goes through ByteUtils.setBit(…, 7) and the reply
        // expected is code+1; on the last block the reply must echo the code itself.
        if (blockCount - blockIndex >= 1) {
            expectedResponse = toSend + 1;
            toSend = ByteUtils.setBit(toSend, 7);
        } else expectedResponse = toSend;
        return toSend;
    }

    void setVcards(List<Vcard> vcardList) {
        this.vcards = vcardList;
    }

    void appendInput(byte[] input) {
        if (input != null && input.length != 0)
            for (byte b : input) {
                this.inputBuffer.add(b);
            }
    }

    boolean checkResponse(byte responseCode) {
        // The expected value and the received code both go through the same setBit(…, 7) before
        // comparing, and the transformed value replaces expectedResponse.
        this.expectedResponse = ByteUtils.setBit((byte) this.expectedResponse, 7);
        return ByteUtils.setBit(responseCode, 7) == this.expectedResponse;
    }

    byte nextResponseCode() {
        // Odd companion of nextSendCode: the same formula plus 1, e.g. 3 at the start, with 4
        // expected back.
        byte nextParam = (byte) ((sequence - 1) * 2 + 2 + offset + (blockIndex - 1) * 2 + 1);
        this.expectedResponse = nextParam + 1;
        return nextParam;
    }

    void appendOutput(byte[] output) {
        if (output != null && output.length != 0) {
            for (byte b : output) {
                this.outputBuffer.add(b);
            }
            updateBlockCount();
        }
    }

    byte nextSequence() {
        // Uses the sequence before incrementing it: sequence 1 and offset 0 return 3 and expect 4,
        // and later send codes then start from 4.
        byte nextParam = (byte) (sequence * 2 + offset + 1);
        this.sequence++;
        this.expectedResponse = nextParam + 1;
        return nextParam;
    }

    void deriveKey(byte[] response) {
        derivedKey = AesUtils.deriveKey(vcardId, response);
    }

    byte nextOffset() {
        // Returns offset+1 without storing it; markFinal is what actually sets offset to 1, which
        // shifts every later code by one.
        byte nextParam = (byte) (this.offset + 1);
        this.expectedResponse = nextParam + 1;
        return nextParam;
    }

    byte startCommand() {
        this.expectedResponse = 0x01;
        return 0x00;
    }

    void wipe() {
        // Buffers are overwritten with random bytes before being cleared and dropped; afterwards
        // buffers, iv and derivedKey are null, so input, output and block methods need
        // loadNextVcard, which re-runs init, before reuse.
        if (this.inputBuffer != null && this.inputBuffer.size() > 0)
            for (int i = 0; i < this.inputBuffer.size(); i++) {
                this.inputBuffer.set(i, ByteUtils.nextRandomByte());
            }
        if (this.inputBuffer != null)
            this.inputBuffer.clear();
        this.inputBuffer = null;

        if (this.outputBuffer != null && this.outputBuffer.size() > 0)
            for (int i = 0; i < this.outputBuffer.size(); i++) {
                this.outputBuffer.set(i, ByteUtils.nextRandomByte());
            }
        if (this.outputBuffer != null)
            this.outputBuffer.clear();
        this.outputBuffer = null;

        if (this.iv != null && this.iv.length > 0)
            for (int i = 0; i < this.iv.length; i++) {
                this.iv[i] = ByteUtils.nextRandomByte();
            }
        this.iv = null;

        ByteUtils.randomizeString(vcardId);

        if (this.derivedKey != null && this.derivedKey.length > 0)
            for (int i = 0; i < this.derivedKey.length; i++) {
                this.derivedKey[i] = ByteUtils.nextRandomByte();
            }
        this.derivedKey = null;
    }

    CommandSession(byte protocolVer, int readTimeout, int writeTimeout) {
        this.configure(protocolVer, readTimeout, writeTimeout);
    }

    CommandSession(byte protocolVer) {
        this.init(protocolVer);
    }

    int getWriteTimeout() {
        return writeTimeout;
    }

    int getReadTimeout() {
        return readTimeout;
    }

    byte[] getInputBytes() {
        // Returns a new array, unboxing each stored Byte; later appends do not change it.
        Object[] objects = inputBuffer.toArray();
        byte[] buffer = new byte[objects.length];
        for (int i = 0; i < objects.length; i++) {
            buffer[i] = (byte) objects[i];
        }
        return buffer;
    }

    byte[] getOutputBytes() {
        Object[] objects = outputBuffer.toArray();
        byte[] buffer = new byte[objects.length];
        for (int i = 0; i < objects.length; i++) {
            buffer[i] = (byte) objects[i];
        }
        return buffer;
    }

    byte[] getBlockData() {
        byte[] buffer = new byte[16];
        // Block n covers bytes (n-1)*16 to n*16-1, e.g. blockIndex 2 copies bytes 16-31; a shorter
        // buffer makes the list access throw.
        int blockOffsetStart = (blockIndex - 1) * 16;

        for (int i = blockOffsetStart, j = 0; i < blockOffsetStart + 16; i++, j++) {
            buffer[j] = outputBuffer.get(i);
        }
        return buffer;
    }

    Vcard getCurrentVcard() {
        try {
            // vcardIndex 0 gives get(-1), which throws and yields null, as does a null list.
            return this.vcards.get(vcardIndex - 1);
        } catch (Exception e) {
            return null;
        }
    }

    byte[] getDerivedKey() {
        return derivedKey;
    }

    boolean isActive() {
        return this.active;
    }

    boolean isLastBlock() {
        // True once blockIndex reaches blockCount; with empty output (0 blocks) it is already true
        // at block 1.
        return (blockCount - blockIndex) < 1;
    }

    boolean allVcardsSent() {
        // A null list counts as not finished.
        if (this.vcards == null) return false;
        return this.vcards.size() <= vcardIndex;
    }

    boolean loadNextVcard() {
        // configure re-runs init with the current timeouts, so the constructor's values are kept
        // while every counter and buffer restarts, even when no vcard is left.
        this.configure(this.protocolVersion, this.readTimeout, this.writeTimeout);
        if (this.allVcardsSent()) return false;
        Vcard current = this.vcards.get(vcardIndex);
        // Command 65 needs a known reader of version 0x07 or later and a CSN or CSN-plus vcard;
        // every other case, including no reader, uses 64.
        if (this.reader != null && (current.isCSN() || current.isCSNplus()) && reader.getVersion() >= 0x07) {
            this.commandCode = 65;
        } else this.commandCode = 64;
        this.status = 0x01;
        this.vcardId = current.decryptedConfName();
        // appendOutput also recomputes blockCount and resets blockIndex to 1.
        appendOutput(ByteUtils.padWithZeros(current.getDataBytes()));
        // Incremented after loading, so getCurrentVcard now returns this vcard.
        vcardIndex++;
        return true;
    }

    void advanceBlock() {
        this.blockIndex++;
    }

    void markFinal() {
        this.offset = 0x01;
    }

    /** The reader refused the first key: the handshake is retried with the other name slot. */
    void switchKey() {
        String first = AesUtils.getDefaultName();
        // Any key other than the default name, including null, switches to the default name; the
        // default name switches to the card name.
        this.key = first.equals(this.key) ? AesUtils.getCardName() : first;
    }

    /** A refused secure key ends the connection once no other vcard is left to try. */
    boolean stopOnRejection() {
        return allVcardsSent();
    }
}
