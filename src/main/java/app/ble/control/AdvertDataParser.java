/*
 * Walks the AD structures of a scan record up to the first service-data structure long enough for
 * the reader fields, and cuts it into named byte arrays. lookup reads back maps that the caller
 * stores per address.
 */
package app.ble.control;

import java.util.Arrays;
import java.util.HashMap;

import app.mitavik.core.util.ByteUtils;

/**
 * Parses the advertisement of readers that do not use the DeviceState layout. The service data
 * (AD type 0x16: 16-bit UUID, then the payload) holds: device type (2), serial number (4), UTC
 * seconds (4), reserved flag (1) and the reader's public key (the rest).
 */
public class AdvertDataParser {

    /** The reader fields of the scan record, or null when it carries no such service data. */
    public static HashMap<String, byte[]> parseFields(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            // A zero length ends the record, and a structure that would run past the array stops
            // the walk instead of reading beyond it.
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            // The length counts the type byte, so 14 is the minimum: type (1), UUID (2) and 11
            // payload bytes. For example, length 14 gives an 11-byte payload and no publicKey.
            if (type == 0x16 && length >= 1 + 2 + 11) {
                byte[] data = Arrays.copyOfRange(scanRecord, i + 4, i + 1 + length);
                HashMap<String, byte[]> fields = new HashMap<>();
                // The UUID arrives low byte first, so its two bytes are swapped into high-low
                // order.
                fields.put("serviceUUID", new byte[]{scanRecord[i + 3], scanRecord[i + 2]});
                fields.put("deviceType", Arrays.copyOfRange(data, 0, 2));
                fields.put("serialNum", Arrays.copyOfRange(data, 2, 6));
                fields.put("utc", Arrays.copyOfRange(data, 6, 10));
                fields.put("reserved", Arrays.copyOfRange(data, 10, 11));
                if (data.length > 11) {
                    fields.put("publicKey", Arrays.copyOfRange(data, 11, data.length));
                }
                // The time the record was parsed, in seconds since the epoch, cut to an int.
                fields.put("storeUtcTime", ByteUtils.intToBytes((int) (System.currentTimeMillis() / 1000)));
                return fields;
            }
            i += length + 1;
        }
        return null;
    }

    /** The stored fields of the address, or an empty map when none are stored. */
    public static HashMap<String, byte[]> lookup(HashMap<String, HashMap<String, byte[]>> advertData, String key) {
        HashMap<String, byte[]> fields = advertData.get(key);
        return fields == null ? new HashMap<String, byte[]>() : fields;
    }
}
