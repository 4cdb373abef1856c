/*
 * Tracks one advertising reader across scan results. Each advertisement goes through update, which
 * replaces the device, signal strength and manufacturer block and counts how often and how
 * steadily the reader was heard. The getters decode the manufacturer block on demand, so they
 * always reflect the latest advertisement. markConnected sets connected and disconnect clears it,
 * and together with lastSeen it decides isUsable.
 */
package com.evrivo.developmentkit;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * One ARCblue reader seen in the scan. The 10-byte manufacturer block it advertises is read as:
 * bytes 0-1 site code, 2 protocol version, 3 reader type (2 shared, 3 owned, 4 ready),
 * 4 signal threshold (minus dBm), 5 card types accepted (bit n = type n), 6 flags (bit 0 ready,
 * bit 1 accepts CSN cards, bit 2 force access, bit 3 needs delays, bit 4 new session per
 * exchange), 7-9 reserved.
 */
final class ReaderDevice implements Cloneable {

    private final Context context;
    private final ArcBlue arcBlue;
    private BluetoothDevice device;
    private int rssi;
    private byte[] manufacturer;
    private int attempts;
    private int aboveThreshold;
    private long lastSeen;
    private boolean connected;
    /**
     * Replaced by setChallenge, which stores the given array itself rather than a copy.
     */
    private byte[] nonce = new byte[16];
    /** Connect whatever the card and reader types say. */
    boolean forceAccess;

    ReaderDevice(Context context, BluetoothDevice device, int rssi, byte[] manufacturer, ArcBlue arcBlue) {
        this.context = context;
        this.arcBlue = arcBlue;
        // The constructor reuses update, so a new reader already counts one attempt and may count
        // one advertisement above threshold.
        update(device, rssi, manufacturer);
    }

    /** A new advertisement of this reader. */
    void update(BluetoothDevice device, int rssi, byte[] manufacturer) {
        this.device = device;
        this.rssi = rssi;
        this.manufacturer = manufacturer;
        // forceAccess is recomputed from each advertisement, so a value set from outside lasts
        // only until the next one.
        this.forceAccess = flag(2);
        this.attempts++;
        // The threshold byte is unsigned minus dBm. Example: byte 70 means -70, so an rssi of -65
        // counts and -75 resets the run to 0. The block must hold at least 7 bytes, since bytes 4
        // and 6 are read.
        if (rssi >= -(manufacturer[4] & 0xFF)) {
            aboveThreshold++;
        } else {
            aboveThreshold = 0;
        }
        this.lastSeen = System.currentTimeMillis();
    }

    private boolean flag(int bit) {
        return ByteArrays.testBit(manufacturer[6], bit);
    }

    BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /** The reader's identity: its Bluetooth address. */
    String getSiteId() {
        return device.getAddress();
    }

    /** The site code the reader serves, as the cards store it (hex). */
    String getSiteCode() {
        return ByteArrays.bytesToHex(ByteArrays.copyRange(manufacturer, 0, 2), false);
    }

    int getVersion() {
        return manufacturer[2] & 0xFF;
    }

    int getType() {
        return manufacturer[3] & 0xFF;
    }

    /** Advertisements seen since the scan found the reader. */
    int getAttempts() {
        return attempts;
    }

    /** Advertisements in a row received above the reader's signal threshold. */
    int getThreshold() {
        return aboveThreshold;
    }

    /** Stronger and more steadily heard readers come first. */
    int getScore(Context context) {
        // Example: rssi -60 with 4 steady advertisements scores -56. The bonus stops growing at
        // 10, so signal strength dominates.
        return rssi + Math.min(aboveThreshold, 10);
    }

    String getDisplayName(Context context) {
        String name = device.getName();
        return name != null ? name : getSiteId();
    }

    boolean acceptsCsn() {
        return flag(1);
    }

    boolean supportsType(int tag) {
        // Tags outside 0 to 7 are refused before the bit test because byte 5 holds only eight
        // bits.
        return tag >= 0 && tag < 8 && ByteArrays.testBit(manufacturer[5], tag);
    }

    /** Heard in the last three seconds and not in a session. */
    boolean isUsable() {
        // Wall-clock time is measured against the lastSeen that update records.
        return !connected && System.currentTimeMillis() - lastSeen < 3000;
    }

    boolean isReady() {
        return flag(0);
    }

    boolean isShared(Context context) {
        return getType() == 2;
    }

    boolean isOwnedBy(Context context) {
        return getType() == 3;
    }

    /** A ready reader answers taptap while taptap is enabled. */
    boolean isActiveFor(Context context) {
        return getType() == 4 && PreferenceStore.isEnabled(context);
    }

    boolean matchesCard(Vcard card) {
        // CSN cards skip the site match and depend only on the reader's CSN flag.
        if (card.isCSN() || card.isCSNplus()) return acceptsCsn();
        // The comparison ignores case, and a card with a null site code gives false.
        return getSiteCode().equalsIgnoreCase(card.getSiteCode());
    }

    boolean needsDelay() {
        return flag(3);
    }

    boolean needsNewSession() {
        return flag(4);
    }

    void setChallenge(byte[] challenge) {
        this.nonce = challenge;
    }

    /** The reader's last challenge, the nonce of the running exchange. */
    byte[] getNonce() {
        return nonce;
    }

    void markConnected() {
        connected = true;
    }

    void disconnect() {
        connected = false;
        // Clearing the run means the reader must again be heard above its threshold before it
        // counts as steady.
        aboveThreshold = 0;
    }

    @Override
    public ReaderDevice clone() {
        try {
            // Shallow copy: the clone shares the manufacturer and nonce arrays and the
            // BluetoothDevice with this object.
            return (ReaderDevice) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
