/*
 * Holds a process-wide activation value and checks encoded card lists before use; validateCardData
 * answers with one of the three codes below.
 */
package app.access.sdk.core.util;

import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Card checks: whether the app activated the card, and whether an encoded card list can be used.
 */
public class CardUtil {

    public static final int VALID = 0;
    public static final int INVALID_ENCODING = -1;
    public static final int INVALID_CONTENT = -2;

    /**
     * Volatile, so a value set on one thread is seen by readers on other threads.
     */
    public static volatile int activated = 0;

    public static void setActivated(int value) {
        activated = value;
    }

    public static int getActivated() {
        return activated;
    }

    /**
     * VALID when cardData is Base64 of a non-empty JSON array whose entries all hold a
     * "cardData" object, as setCardDataCustom(String) stores them.
     */
    public static int validateCardData(String cardData) {
        ArrayList list;
        try {
            // Flag 0 is Base64.DEFAULT. Bad Base64, or text that is not a JSON array, lands in the
            // catch and gives INVALID_ENCODING.
            String json = new String(Base64.decode(cardData, 0));
            list = new ObjectMapper().readValue(json, ArrayList.class);
        } catch (Exception e) {
            return INVALID_ENCODING;
        }
        // The JSON literal null gives a null list. Examples: "[]" gives INVALID_CONTENT,
        // [{"cardData":{}}] gives VALID, and [{"cardData":"x"}] fails in the loop below.
        if (list == null || list.isEmpty()) {
            return INVALID_CONTENT;
        }
        for (Object entry : list) {
            if (!(entry instanceof Map) || !(((Map) entry).get("cardData") instanceof Map)) {
                return INVALID_CONTENT;
            }
        }
        return VALID;
    }
}
