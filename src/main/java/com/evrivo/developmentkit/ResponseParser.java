/*
 * Static helpers that build the update query string and pull fields out of the server's JSON
 * answers. Any parse failure becomes null or -1 rather than an exception.
 */
package com.evrivo.developmentkit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the card server's JSON answers. The update answer carries the server's public key
 * ("PublicKey", hex), the encrypted payload ("Data", Base64) and its IV ("IV", hex); the payload
 * holds "UpdateStatus" (0 = the cards need a part update), "Revoke" (1 = cards were revoked) and
 * "ServerTime". The server-time call answers either {"ServerTime": "..."} or the bare time text.
 */
final class ResponseParser {

    private ResponseParser() {
    }

    static String buildQuery(String publicKeyHex, String deviceId) {
        // Values are joined as given, without URL encoding, and a null value appears as the text
        // null.
        return "?PublicKey=" + publicKeyHex + "&DeviceId=" + deviceId;
    }

    static String extractKeyMaterial(String response) {
        return field(response, "PublicKey");
    }

    static String extractCipherText(String response) {
        return field(response, "Data");
    }

    static String extractIv(String response) {
        return field(response, "IV");
    }

    /** -1 when the answer has no status. */
    static int parseUpdateStatus(String payload) {
        return intField(payload, "UpdateStatus");
    }

    /**
     * Falls back to -1, like parseUpdateStatus, when Revoke is missing or the text is not JSON.
     */
    static int parseRevokeFlag(String payload) {
        return intField(payload, "Revoke");
    }

    /** The server time text, or null when the answer holds none. */
    static String parseServerTime(String response) {
        if (response == null) return null;
        String text = response.trim();
        // A leading brace selects JSON. Anything else is taken as the bare time, possibly wrapped
        // as a quoted JSON string.
        if (text.startsWith("{")) {
            String time = field(text, "ServerTime");
            return time == null || time.isEmpty() ? null : time;
        }
        // Example: "12:00" with its quotes becomes 12:00. A lone quote character is kept, because
        // stripping needs at least two characters.
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length() - 1);
        }
        return text.isEmpty() ? null : text;
    }

    private static String field(String json, String name) {
        try {
            JSONObject object = new JSONObject(json);
            // getString turns non-string values such as numbers into text.
            return object.has(name) ? object.getString(name) : null;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private static int intField(String json, String name) {
        try {
            // optInt also gives -1 when the field is present but not a number. Numeric strings are
            // converted.
            return new JSONObject(json).optInt(name, -1);
        } catch (JSONException | NullPointerException e) {
            return -1;
        }
    }
}
