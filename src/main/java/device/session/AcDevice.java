/*
 * Holds one Bluetooth device's state and turns it into two byte encodings. buildPayload chains
 * tagged, length-prefixed segments for the decoded public key, the user name, the tokens and the
 * payload text, and getEncodedPayload returns either that packet or the bare key.
 * validateAttributes copies the identity fields into attributes and forces buildCachedBlock to
 * store a run of code, length and value entries. updateRssi smooths signal strength across
 * readings.
 */
package device.session;

import app.mitavik.core.DeviceModel;
import app.access.mobile.core.util.ByteUtils;
import app.access.mobile.core.util.Logger;
import app.access.mobile.core.util.StringUtils;
import app.ble.control.DeviceState;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AcDevice {

    public static final Integer TYPE_DEFAULT = 0x00;
    public static final Integer TYPE_ALTERNATE = 0x01;

    public int getSensitivity() {
        return sensitivity;
    }

    public int getEncType() {
        Logger.debug(tag, deviceName + ", enc type:" + encType);
        return encType;
    }
    /**
     * Text of each identity field, keyed like fieldCodes; encodeLength and getAttributeBytes read
     * it, so every key given to encodeEntry must be present.
     */
    public final Map<String, String> attributes = new HashMap<>(10);

    /**
     * An rssi still equal to this counts as no reading yet, and updateRssi replaces it with the
     * next sample.
     */
    public int defaultRssi = -60;
    /**
     * Share of the gap to a new sample that updateRssi moves rssi by: 0.4 means 40 percent per
     * reading.
     */
    public double smoothingFactor = 0.4;
    public enum ServiceMode {
        NORMAL,
        MITAVIK_SERVICE,
        BOTH
    }
    public String tag = AcDevice.class.getSimpleName();
    public BluetoothDevice bluetoothDevice;
    public String deviceName;
    public String model;
    public String serialNumber;
    public String publicKey;
    public Integer rssi = defaultRssi;
    public DeviceState state;
    public Integer protocol = 0x00;
    public Integer timeoutMs = 0x00;
    public Integer retryLimit = 0x00;
    public String userName;
    public String payload;
    public HashMap<String,Object> tokens;
    public String point;
    public String algorithm;
    public String format;
    public String encoded;
    public Integer sensitivity = 0x00;
    public Integer encType = 0x00;
    public String label;
    /**
     * Code byte written before each cached-block entry; encodeFieldCode unboxes the lookup, so a
     * key missing here throws NullPointerException.
     */
    public final Map<String,Integer> fieldCodes =  new HashMap<String,Integer>() {{
        put("DEVICE_SERIAL_NUMBER", 0x65);
        put("DEVICE_PUBLIC_KEY", 0x66);
        put("DEVICE_POINT", 0x67);
        put("DEVICE_ALGORITHM", 0x68);
        put("DEVICE_FORMAT", 0x69);
        put("DEVICE_ENCODED", 0x6A);
        put("DEVICE_TYPE", 0x6B);
    }};

    public Integer deviceType = 0x00;

    /**
     * Tag bytes that open each buildPayload segment, written in the order prefix, email, access
     * token, refresh token, payload.
     */
    public byte[] prefixTag = new byte[] {0x02};
    public byte[] emailTag = new byte[] {0x03};
    public byte[] accessTokenTag = new byte[] {0x04};
    public byte[] refreshTokenTag = new byte[] {0x05};
    public byte[] payloadTag = new byte[] {0x06};

    public byte[] cachedBytes = null;
    public AcDevice(boolean isNoise, Integer protocol, String deviceName, String deviceModel, String deviceIdType, String serialNumber, String deviceLabel, String publicKey) {
        Logger.info(tag, "AcDevice Create2 : " + isNoise);
        this.deviceName = deviceName;
        String paredModel = this.model = new DeviceModel().parseDeviceLabel(deviceName);
        this.serialNumber = serialNumber;
        this.label = deviceLabel;
        this.protocol = protocol;
        if(paredModel == "unknown") {
            Logger.info(tag, "unknown device");
        }
        // rssi still equals defaultRssi here, so updateRssi seeds it with protocol and the
        // smoothing step leaves it there: rssi ends equal to protocol.
        this.updateRssi(this.protocol);
        this.discardBytes(null);
        this.validateAttributes();

    }

    /**
     * Stores model, sensitivity, timeout and retry limit as given, but builds neither attributes
     * nor cachedBytes.
     */
    public AcDevice(boolean isNoise, Integer protocol, String deviceName, String deviceModel, String deviceIdType, String algorithm, String serialNumber, String deviceLabel, int sensitivity, String format, int timeoutMs, int retryLimit) {
        Logger.info(tag, "AcDevice Create1 : " + isNoise);

        this.deviceName = deviceName;
        this.model = deviceModel;
        this.serialNumber = serialNumber;
        this.label = deviceLabel;
        this.protocol = protocol;
        setSensitivity(sensitivity);
        this.timeoutMs = timeoutMs;
        this.retryLimit = retryLimit;
        if(model == "unknown") {
            Logger.info(tag, "unknown device");
        }

    }

    public Map getAttributes() {
        return this.attributes;
    }
    public void setBluetoothDevice(BluetoothDevice device) { bluetoothDevice = device; }
    public BluetoothDevice getBluetoothDevice() { return bluetoothDevice; }
    public String getSerialNumber() {
        return serialNumber;
    }
    public String getModel() {
        return model;
    }
    public DeviceState getState() { return state; }
    public void setState(DeviceState state) {
        this.state = state;
    }
    public Integer getRetryLimit() { return retryLimit; }
    public Integer getTimeoutMs() { return timeoutMs; }

    public String getLabel() {
        return label;
    }

    public void setSensitivity(int sens) { this.sensitivity = sens; }

    /**
     * Masks to the low byte, so a stored 0x1FF reads as 0xFF; a null deviceType is reset to
     * TYPE_DEFAULT first.
     */
    public Integer getDeviceType() { if(deviceType == null) { deviceType = TYPE_DEFAULT; } return deviceType & 0xFF; }
    public void setDeviceType(int type) { if(type != 0) { deviceType = type; } }

    /**
     * Ends with encType equal to type in every case; the debug line is logged only when the new
     * value is 0.
     */
    public void setEncType(int type) { if(type != encType) { encType = type; } if(encType == 0) Logger.debug(tag, deviceName + " pk-pk enc type different "+type); if(encType != 0)  {  } }

    /**
     * Each call computes old - 0.4 * (old - sample) and truncates toward zero with intValue: from
     * -70 with a sample of -50, -70 - 0.4 * -20 gives -62.
     */
    public void updateRssi(Integer _rssi) {
        long now = SystemClock.elapsedRealtime();
        if (this.rssi  == defaultRssi) {
            this.rssi = _rssi;
        }
        // exponential smoothing toward the new reading
        this.rssi = (Double.valueOf((double)this.rssi - (smoothingFactor * (double)(this.rssi - _rssi)))).intValue();
    }

    /**
     * False returns only the decoded publicKey bytes, with no tag or length; true returns the full
     * buildPayload packet.
     */
    public byte[] getEncodedPayload(boolean isPayload) {
        byte[] packet;
        if(isPayload) packet = buildPayload();
        else packet = Base64.decode(publicKey,Base64.DEFAULT);
        return packet;
    }

    public void discardBytes(byte[] bytes) { }

    /**
     * Each segment is a tag, then ByteUtils.lengthToBytes of the data length, then the data. The
     * key segment appears only when decoding gives a non-null array; the other four are always
     * written, with length zero when their data is empty.
     */
    public final byte[] buildPayload() {
        byte[] packet = new byte[] {};

        byte[] begin = Base64.decode(publicKey,Base64.DEFAULT);
        if(null != begin) {
            byte[] beginLen = ByteUtils.lengthToBytes(begin.length);
            packet = ByteUtils.concat(prefixTag, beginLen, begin);
        }

        // userName must be set before building; getBytes uses the platform default charset, UTF-8
        // on Android.
        byte[] userNameArray = userName.getBytes();
        byte[] userNameLenArray = ByteUtils.lengthToBytes(userNameArray.length);

        packet = ByteUtils.concat(packet, emailTag, userNameLenArray, userNameArray);


        byte[] accessArray = new byte[] {};
        byte[] refreshArray = new byte[] {};

        // Token values can be any object and are sent as their toString text; a missing map or key
        // leaves that array empty.
        if(tokens != null) {
            Object accessObj = tokens.get("accessToken");
            Object refreshObj = tokens.get("refreshToken");
            if(accessObj != null) {
                accessArray = accessObj.toString().getBytes();
            }
            if(refreshObj != null) {
                refreshArray = refreshObj.toString().getBytes();
            }
        }
        //access 토큰 추가
        byte[] accessArrayLenArray = ByteUtils.lengthToBytes(accessArray.length);
        packet = ByteUtils.concat(packet, accessTokenTag, accessArrayLenArray, accessArray);

        //refresh 토큰 추가
        byte[] refreshArrayLenArray = ByteUtils.lengthToBytes(refreshArray.length);
        packet = ByteUtils.concat(packet, refreshTokenTag, refreshArrayLenArray, refreshArray);

        byte[] payloadArray = new byte[] {};
        if(!StringUtils.isEmpty(payload)) {
            payloadArray = payload.getBytes();
        }

        byte[] payloadArrayLenArray = ByteUtils.lengthToBytes(payloadArray.length);

        packet = ByteUtils.concat(packet, payloadTag, payloadArrayLenArray, payloadArray);

        return packet;
    }

    /**
     * Refreshes DEVICE_TYPE on every call but rebuilds cachedBytes only when none exists or force
     * is true, so a new deviceType reaches the bytes only then.
     */
    public byte[] buildCachedBlock(boolean force) {
        attributes.put("DEVICE_TYPE", Integer.toString(deviceType));
        if (cachedBytes == null || force) {
            cachedBytes = ByteUtils.concat(
                    encodeEntry("DEVICE_SERIAL_NUMBER"),
                    encodeEntry("DEVICE_PUBLIC_KEY"),
                    encodeEntry("DEVICE_POINT"),
                    encodeEntry("DEVICE_ALGORITHM"),
                    encodeEntry("DEVICE_FORMAT"),
                    encodeEntry("DEVICE_ENCODED"),
                    encodeEntry("DEVICE_TYPE")
            );
        }
        return cachedBytes;
    }

    /**
     * Any null or empty string field returns false with attributes unchanged; otherwise all seven
     * entries, with deviceType as decimal text, are stored and cachedBytes is rebuilt.
     */
    public final boolean validateAttributes() {
        //DEVICE_TYPE는 검사에서 제외.
        if (serialNumber == null || serialNumber.isEmpty() ||
                publicKey == null || publicKey.isEmpty() ||
                point == null || point.isEmpty() ||
                algorithm == null || algorithm.isEmpty() ||
                format == null || format.isEmpty() ||
                encoded == null || encoded.isEmpty()) {
            Logger.info(tag, "device is not ready.");
            return false;
        }
        attributes.put("DEVICE_SERIAL_NUMBER", serialNumber);
        attributes.put("DEVICE_PUBLIC_KEY", publicKey);
        attributes.put("DEVICE_POINT", point);
        attributes.put("DEVICE_ALGORITHM", algorithm);
        attributes.put("DEVICE_FORMAT", format);
        attributes.put("DEVICE_ENCODED", encoded);
        attributes.put("DEVICE_TYPE", Integer.toString(deviceType));
        buildCachedBlock(true);
        return true;
    }


    /**
     * Layout is a code byte, a length byte, then the UTF-8 value: serial number AB12 becomes 0x65,
     * the length 4, then the four value bytes.
     */
    public final byte[] encodeEntry(String attribute) {
        return ByteUtils.concat(
                encodeFieldCode(attribute),
                encodeLength(attribute),
                getAttributeBytes(attribute)
        );
    }
    public final byte[] encodeFieldCode(String attribute) {
        int code = fieldCodes.get(attribute);
        Integer resCode = code & 0xFF;
        return ByteUtils.hexToBytes(StringUtils.format("%02X", resCode));
    }
    public final byte[] encodeLength(String attribute) {
        // Counts the characters of the stored string and keeps only the low byte: a 300-character
        // value is written as 300 & 0xFF = 44.
        int length = attributes.get(attribute).length();
        Integer res = length & 0xFF;
        return ByteUtils.hexToBytes(StringUtils.format("%02X", res));
    }
    public final byte[] getAttributeBytes(String attribute) {
        return attributes.get(attribute).getBytes(StandardCharsets.UTF_8);
    }
}
