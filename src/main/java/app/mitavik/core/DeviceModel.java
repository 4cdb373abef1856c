/*
 * Turns a device type code and a sub-type code into display fields: a model code, a type tag, a
 * sub-type tag, a product name and a sort weight. parseModel picks the product from the type code,
 * then hands the sub-type code to one decode method, which pads it to two characters and maps it
 * to a tag. When both tags are non-empty it composes fullId and shortId and returns true;
 * otherwise resetFields sets every text field to unknown and it returns false. parseDeviceLabel
 * fills the same fields from an underscore-separated label.
 */
package app.mitavik.core;

import app.access.mobile.core.util.Logger;
import app.access.mobile.core.util.StringUtils;

/**
 * 디바이스 모델을 나타내는 클래스
 * Decoded from a device type code and a sub-type code.
 */
public class DeviceModel {
    /**
     * Logging tag for every error message in this class.
     */
    public static String TAG = "e";
    /**
     * Trailing text for fullId; empty means none.
     */
    public String suffix = "";
    public String modelCode = "";
    public String mainType = "";
    public String subType = "";
    public String fullId = "";
    public String shortId = "";
    public String displayName = "";
    /**
     * Ordering weight; type codes that set none keep the earlier value (0 on a new object), and
     * some decoders raise it to 12 when the sub-type code starts with 1.
     */
    public int sortOrder = 0;
    /**
     * Set to 1 when the sub-type code had a leading a; nothing in this class sets it back to 0.
     */
    public int altFlag = 0;
    public DeviceModel() {
        resetFields();
    }

    /**
     * @param deviceType device type code, e.g. "17" for BioStation2
     */
    public DeviceModel(String deviceType) {
        // resetFields runs first, so subType is already unknown; with the empty sub-type code no
        // decoder runs, and for type 17 parsing succeeds with fullId BS2-unknown.
        resetFields();
        parseModel(deviceType, "");
    }
    public DeviceModel(String deviceType, String subTypeCode) {
        // Without a prior resetFields the fields start empty, so an empty sub-type code leaves
        // subType empty and parseModel resets everything to unknown and returns false.
        parseModel(deviceType, subTypeCode);
    }

    public DeviceModel(String deviceType, String subTypeCode, String suffix) {
        // The suffix must be set before parsing, because parseModel reads it when it builds
        // fullId; for example ("17", "1", "X") gives fullId BS2-OIPW X and shortId BS2-OIPW.
        this.suffix = suffix;
        parseModel(deviceType, subTypeCode);
    }

    /**
     * Parses a label of the form "TYPE_SUBTYPE_HEXSERIAL" and returns "TYPE-SUBTYPE SERIAL".
     */
    public String parseDeviceLabel(String label) {
        // A null label is returned as null, and no field is touched.
        if (label != null) {
            // String.split drops trailing empty pieces, so a label such as XP2_01_ yields two
            // parts and the result is unknown.
            String[] parts = label.split("_");
            if (parts == null || parts.length < 3) {
                return "unknown";
            }
            mainType = parts[0];
            // Only the XPD2 and XP2 prefixes are recognised; both decode the middle part as a
            // reader type, which can also move sortOrder to 12.
            switch (parts[0]) {
                case "XPD2":
                    subType = decodeReaderType(parts[1]);
                    modelCode = "d2";
                    displayName = "XPass D2";
                    break;
                case "XP2":
                    subType = decodeReaderType(parts[1]);
                    modelCode = "xpass2";
                    displayName = "XPass2";
                    break;
                default:
                    Logger.error(TAG, "mainType is problem: " + parts[0]);
                    subType = "unknown";
                    mainType = "unknown";
                    break;
            }
            try {
                // If either tag was set to unknown above, the whole result is unknown.
                if (!"unknown".equals(mainType) && !"unknown".equals(subType)) {
                    String serial = parts[2].trim();
                    // The serial is read as hexadecimal and printed in decimal, so XP2_01_1A
                    // becomes XP2-GDB 26.
                    label = mainType + "-" + subType + " " + Long.parseLong(serial, 16);
                } else {
                    label = "unknown";
                }
            } catch (NumberFormatException e) {
                // A serial that is not valid hexadecimal is kept exactly as written instead of
                // failing the call.
                label = mainType + "-" + subType + " " + parts[2];
            }
            if (label == null || label.isEmpty()) {
                label = "unknown";
            }
        }
        return label;
    }

    public final boolean parseModel(String deviceType, String subTypeCode) {
        // a leading 'a' on the sub-type marks the alternate variant
        if(subTypeCode.startsWith("a")){
            altFlag = 1;
            //remove a
            subTypeCode = subTypeCode.substring(1);
        }
        // Each case sets the tags and names for one product and, if a sub-type code is present,
        // passes it to that product's decoder; cases can share a product but differ in decoder or
        // weight, as 1d and 1e do.
        switch (deviceType) {
            case "12":
                sortOrder = 20;
                mainType = "BLN2".toUpperCase();
                modelCode = "bln2";
                displayName="BioLite2";
                if (hasValue(subTypeCode)) {
                    subType = decodeBusType(subTypeCode);
                }
                break;

            case "13":
            case "1a":
                mainType = "XP2";
                // sortOrder is assigned before the decoder runs, so a decoder that moves it to 12
                // has the last word; 13 with sub-type 10 ends at 12 with subType MDB.
                sortOrder = -5;
                if (hasValue(subTypeCode)) {
                    subType = decodeReaderType(subTypeCode);
                }
                modelCode = "xpass2";
                displayName = "XPass2";
                break;

            case "15":
                mainType = "BEP2".toUpperCase();
                modelCode = "bep2";
                displayName="BioStation P2";
                if (hasValue(subTypeCode)) {
                    subType = decodeSensorType(subTypeCode);
                }
                break;

            case "17":
                mainType = "BS2".toUpperCase();
                modelCode = "bs2";
                displayName="BioStation2";
                if (hasValue(subTypeCode)) {
                    subType = decodeWiringType(subTypeCode);
                }
                break;

            case "18":
                mainType = "BSA2".toUpperCase();
                modelCode = "bsa2";
                displayName="BioStation A2";
                if (hasValue(subTypeCode)) {
                    subType = decodeMultiType(subTypeCode);
                }
                break;

            case "19":
                sortOrder = 0;
                mainType = "FL".toUpperCase();
                modelCode = "fl";
                displayName="Face Lite";
                if (hasValue(subTypeCode)) {
                    subType = decodeLockType(subTypeCode);
                }
                break;

            case "0a":
                sortOrder = 10;
                mainType = "FS2".toUpperCase();
                modelCode = "fs2";
                displayName="FaceStation2";
                if (hasValue(subTypeCode)) {
                    subType = decodeRelayType(subTypeCode);
                }
                break;

            case "0d":
                sortOrder = 8;
                mainType = "BEW2".toUpperCase();
                modelCode = "bew2";
                displayName="BioStation W2";
                if (hasValue(subTypeCode)) {
                    subType = decodeProtocolType(subTypeCode);
                }
                break;

            case "20":
            case "22":
            case "1f":
                sortOrder = 4;
                mainType = "XS2".toUpperCase();
                modelCode = "xs2";
                displayName="XStation2";
                if (hasValue(subTypeCode)) {
                    // Three type codes share the XS2 product, and the exact code chooses which
                    // decoder reads the sub-type.
                    if (deviceType.equals("22")) {
                        subType = decodeOptionType(subTypeCode);

                    } else if (deviceType.equals("1f")) {
                        subType = decodeExtType(subTypeCode);

                    } else {
                        subType = decodeAuxType(subTypeCode);
                    }
                }
                break;

            case "1b":
            case "1c":
            case "ff":
                sortOrder = -3;
                mainType = "XPD2";
                modelCode = "d2";
                displayName="XPass D2";
                if (hasValue(subTypeCode)) {
                    subType = decodeReaderType(subTypeCode);
                }
                break;

            case "1d":
                sortOrder = 15;
                mainType = "FSF2".toUpperCase();
                modelCode = "fsf2";
                displayName="FaceStation F2";
                if (hasValue(subTypeCode)) {
                    subType = decodeRelayMode(subTypeCode);
                }
                break;

            case "1e":
                sortOrder = 12;
                mainType = "FSF2".toUpperCase();
                modelCode = "fsf2";
                displayName="FaceStation F2";
                if (hasValue(subTypeCode)) {
                    subType = decodeInputType(subTypeCode);
                }
                break;

            case "2a":
                mainType = "BER2".toUpperCase();
                modelCode = "ber2";
                displayName="BioStation R2";
                if (hasValue(subTypeCode)) {
                    subType = decodeOdFlag(subTypeCode);
                }
                break;

            case "2b":
                mainType = "BSL2".toUpperCase();
                modelCode = "bsl2";
                displayName="BioStation L2";
                if (hasValue(subTypeCode)) {
                    subType = decodeTerminalType(subTypeCode);
                }
                break;

            case "a0":
                sortOrder = 25;
                mainType = "AP";
                modelCode = "airf";
                displayName="MobileKey";
                if (hasValue(subTypeCode)) {
                    subType = decodeSubType(subTypeCode);
                }
                break;

            // An unknown type code is only logged; the tags keep their earlier values, so the
            // outcome then depends on what those were.
            default:
                Logger.error(TAG, "mainType is problem: " + deviceType);
                break;
        }

        // Success needs both tags non-empty; a decoder that does not know the code returns an
        // empty string, which leads to the reset branch.
        if (hasValue(mainType) && hasValue(subType)) {

            if (suffix.length() > 0) {
                fullId = StringUtils.format("%s-%s %s", mainType, subType, suffix);
            } else {
                fullId = StringUtils.format("%s-%s", mainType, subType);
            }

            // shortId leaves the suffix out, so two models that differ only in suffix share the
            // same shortId.
            shortId = StringUtils.format("%s-%s", mainType, subType);
            return true;

        } else {
            // On failure all text fields become unknown, but sortOrder, altFlag and suffix stay as
            // they were.
            resetFields();
            return false;
        }
    }

    public int getAltFlag(){
        return altFlag;
    }
    /**
     * Used for type a0: only 01 (or 1 after padding) maps to M; anything else is logged and gives
     * an empty tag.
     */
    public final String decodeSubType(String subType) {
        String res = "";
        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "01":
                res = "M";
                break;
            default:
                Logger.error(TAG, "subType is problem: " + subType);
                res = "";
                break;
        }
        return res;
    }



    /**
     * Sets the six text fields to unknown and leaves suffix, sortOrder and altFlag unchanged.
     */
    public final void resetFields() {
        modelCode = "unknown";
        mainType = "unknown";
        subType = "unknown";
        fullId = "unknown";
        shortId = "unknown";
        displayName ="unknown";
    }






    public String getModelCode(){
        return modelCode;
    }

    public String getFullId() {
        return fullId;
    }
    public String getShortId() {
        return shortId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getSortOrder() {
        return sortOrder;
    }


    /**
     * As in the other decoders, a one-character code is padded with a leading 0, so 2 matches 02;
     * longer codes such as 002 match nothing and give an empty tag.
     */
    public final String decodeSensorType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "OD";
                break;
            case "01":
                res = "OA";
                break;
            case "02":
                res = "ODS";
                break;
        }
        return res;
    }

    public final String decodeMultiType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "OMPW";
                break;
            case "01":
                res = "OIPW";
                break;
        }
        return res;
    }

    public final String decodeWiringType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "OMPW";
                break;
            case "01":
                res = "OIPW";
                break;
        }
        return res;
    }


    public final String decodeBusType(String subType) {
        String res = "";
        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "OAB";
                break;
            case "01":
                res = "ODB";
                break;
            case "02":
                res = "PAB";
                break;
        }
        return res;
    }

    public final String decodeTerminalType(String subType) {
        String res = "";
        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "OM";
                break;
        }
        return res;

    }






    /**
     * A leading 1 raises sortOrder to 12 and is replaced by 0 before matching, so 13 decodes as 03
     * and gives ODP.
     */
    public final String decodeProtocolType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        if (subType.startsWith("1")) {
            sortOrder = 12;
            StringBuilder sb = new StringBuilder(subType);
            sb.setCharAt(0, '0');
            subType = sb.toString();
        }

        switch (subType) {
            case "00":
                res = "OAPB";
                break;
            case "01":
                res = "OHPB";
                break;
            case "02":
                res = "ODPB";
                break;
            case "03":
                res = "ODP";
                break;
            case "04":
                res = "OAP";
                break;
            case "05":
                res = "OHP";
                break;
        }
        return res;
    }








    public final String decodeOdFlag(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "OD";
                break;
        }
        return res;
    }









    /**
     * Uses the same leading-1 rule as the protocol decoder; after that only 00 maps, to DB, so 10
     * gives DB with sortOrder 12.
     */
    public final String decodeLockType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        if (subType.startsWith("1")) {
            sortOrder = 12;
            StringBuilder sb = new StringBuilder(subType);
            sb.setCharAt(0, '0');
            subType = sb.toString();
        }
        switch (subType) {
            case "00":
                res = "DB";
                break;
        }
        return res;

    }







    /**
     * Only 01 yields a tag, ODB; 00 and 02 leave it empty, so parseModel returns false for them.
     */
    public final String decodeRelayMode(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }

        switch (subType) {
            case "00":

                break;
            case "01":
                res = "ODB";
                break;
            case "02":

                break;
        }
        return res;

    }



    /**
     * Codes 00 and 02 map to AB and DB; 01 has no entry and gives an empty tag.
     */
    public final String decodeInputType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }

        switch (subType) {
            case "00":
                res = "AB";
                break;
            case "02":
                res = "DB";
                break;
        }
        return res;
    }



    /**
     * The leading-1 rule applies here too: for type 0a, 12 becomes 02 and gives DS, and sortOrder
     * rises from 10 to 12.
     */
    public final String decodeRelayType(String subType) {
        String res = "";
        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        if (subType.startsWith("1")) {
            sortOrder = 12;
            StringBuilder sb = new StringBuilder(subType);
            sb.setCharAt(0, '0');
            subType = sb.toString();
        }
        switch (subType) {
            case "00":
                res = "AWB";
                break;
            case "01":
                res = "D";
                break;
            case "02":
                res = "DS";
                break;
        }
        return res;

    }


    /**
     * Called by both parseModel and parseDeviceLabel; unlike most decoders it logs unknown codes,
     * and it still returns an empty tag.
     */
    public final String decodeReaderType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        if (subType.startsWith("1")) {
            sortOrder = 12;
            StringBuilder sb = new StringBuilder(subType);
            sb.setCharAt(0, '0');
            subType = sb.toString();
        }
        switch (subType) {
            case "00":
                res = "MDB";
                break;
            case "01":
                res = "GDB";
                break;
            case "02":
                res = "GKDB";
                break;
            default:
                Logger.error(TAG, "subType is problem: " + subType);
                res = "";
                break;
        }
        return res;
    }


    /**
     * Each of the three XS2 type codes has its own decoder: 20 uses this one, 22 the option
     * decoder and 1f the ext decoder, and each knows only 00 and 01.
     */
    public final String decodeAuxType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "DPB";
                break;
            case "01":
                res = "APB";
                break;
        }
        return res;

    }


    public final String decodeOptionType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "ODPB";
                break;
            case "01":
                res = "OAPB";
                break;
        }
        return res;
    }


    public final String decodeExtType(String subType) {
        String res = "";

        if (subType.length() == 1) {
            subType = "0" + subType;
        }
        switch (subType) {
            case "00":
                res = "QDPB";
                break;
            case "01":
                res = "QAPB";
                break;
        }
        return res;

    }

    /**
     * Null and empty strings both count as absent.
     */
    public final boolean hasValue(String value) {
        if (value == null || value.length() <= 0) {
            return false;
        }
        return true;
    }
}
