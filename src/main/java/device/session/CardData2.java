/*
 * Stores the card's eight values in a map under fixed key names and checks its validity window
 * against the clock. validate parses both bounds as numbers, truncates them to whole values and
 * compares them with the current time. toString prints only the window, format code and version.
 */
package device.session;

import java.util.HashMap;

/**
 * A Biostar mobile card as kept in preferences: its fields by name (CARD_DATA, START_DATE_EPOCH,
 * END_DATE_EPOCH, REFRESH, CARD_DATA_BIT, CARD_ENCODING_TYPE, FORMAT_CODE, SIGNATURE), all as
 * text, and the version of the record layout.
 */
public class CardData2 {

    public final HashMap<String, String> fields = new HashMap<>();
    public final int version;

    public CardData2(String cardData, String startDate, String endDate, String refresh, String cardDataBit,
            String encodingType, String formatCode, String signature, int version) {
        // getValue and validate look values up by these exact key strings. A key not put here
        // returns null.
        fields.put("CARD_DATA", cardData);
        fields.put("START_DATE_EPOCH", startDate);
        fields.put("END_DATE_EPOCH", endDate);
        fields.put("REFRESH", refresh);
        fields.put("CARD_DATA_BIT", cardDataBit);
        fields.put("CARD_ENCODING_TYPE", encodingType);
        fields.put("FORMAT_CODE", formatCode);
        fields.put("SIGNATURE", signature);
        this.version = version;
    }

    public String getValue(String key) {
        return fields.get(key);
    }

    /** Whether now lies between the start and end date (epoch milliseconds). */
    public boolean validate() {
        try {
            long now = System.currentTimeMillis();
            // Parsing through Double accepts text such as "1.5E3" or "12.9", which become 1500 and
            // 12. Both bounds are inclusive.
            return Double.valueOf(getValue("START_DATE_EPOCH")).longValue() <= now
                    && now <= Double.valueOf(getValue("END_DATE_EPOCH")).longValue();
        } catch (Exception e) {
            // A null, empty or non-numeric bound throws inside the try and is caught, so the card
            // counts as invalid instead of failing.
            return false;
        }
    }

    @Override
    public String toString() {
        // The card data and the signature are left out of this text.
        return "CardData2{start=" + getValue("START_DATE_EPOCH") + ", end=" + getValue("END_DATE_EPOCH")
                + ", format=" + getValue("FORMAT_CODE") + ", version=" + version + "}";
    }
}
