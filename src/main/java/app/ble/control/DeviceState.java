/*
 * Decodes one scan record into reader state when the object is built. The getters only return the
 * parsed fields, and isExpired compares the lifetime with the age of the object.
 */
package app.ble.control;

import java.util.Arrays;

/**
 * What a reader advertises about itself, parsed from the raw scan record. The record is a list
 * of AD structures (length, type, data); the reader's state is the manufacturer data (type 0xFF)
 * laid out as: company id (2), device type (2), serial number (4), UTC seconds (4), registered
 * flag (1), scan interval in 100 ms (1), RSSI limit as a negative dB value (1), state lifetime in
 * seconds (1). The service UUID is the first 16-bit UUID (type 0x02/0x03). A record without
 * these fields keeps the defaults (interval 3000 ms, RSSI limit -85, already expired).
 */
public class DeviceState {

    public byte[] deviceType = new byte[2];
    public byte[] serial = new byte[4];
    public byte[] utc = new byte[4];
    public byte[] serviceUuid = new byte[2];
    public int registeredFlag = 0;
    public int interval = 3000;
    public int rssiLimit = -85;
    public int lifetimeSeconds = 0;
    /**
     * Fixed at construction, so the lifetime counts from when the record was parsed.
     */
    public final long createdAt = System.currentTimeMillis();

    public DeviceState(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            // A zero length ends the record, and a structure that would run past it stops the
            // walk.
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            // The data is the structure without its length and type bytes, so it is length - 1
            // bytes long.
            byte[] data = Arrays.copyOfRange(scanRecord, i + 2, i + 1 + length);
            if ((type == 0x02 || type == 0x03) && data.length >= 2) {
                // Only the first two bytes of a UUID list are taken, swapped from low-first into
                // high-low order; a later list overrides an earlier one.
                serviceUuid = new byte[]{data[1], data[0]};
            } else if (type == 0xFF && data.length >= 16) {
                deviceType = Arrays.copyOfRange(data, 2, 4);
                serial = Arrays.copyOfRange(data, 4, 8);
                utc = Arrays.copyOfRange(data, 8, 12);
                registeredFlag = data[12] & 0xFF;
                // For example, byte 30 gives 3000 ms and byte 85 gives an RSSI limit of -85. The
                // company id in data[0..1] is skipped.
                interval = (data[13] & 0xFF) * 100;
                rssiLimit = -(data[14] & 0xFF);
                lifetimeSeconds = data[15] & 0xFF;
            }
            i += length + 1;
        }
    }

    public byte[] getDeviceType() {
        return deviceType;
    }

    /** The serial number as hex text. */
    public String getSerialHex() {
        return app.mitavik.core.util.ByteUtils.toHex(serial);
    }

    public byte[] getUtcBytes() {
        return utc;
    }

    public byte[] getServiceUuid() {
        return serviceUuid;
    }

    public int getRegisteredFlag() {
        return registeredFlag;
    }

    public int getInterval() {
        return interval;
    }

    public int getRssiLimit() {
        return rssiLimit;
    }

    /** Whether the advertised state's lifetime has passed since it was seen. */
    public boolean isExpired() {
        // With the default lifetime of 0 a state is expired at once; a lifetime of 5 expires 5000
        // ms after construction.
        return System.currentTimeMillis() - createdAt >= lifetimeSeconds * 1000L;
    }
}
