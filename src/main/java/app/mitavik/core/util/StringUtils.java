/*
 * Null-tolerant text conversion, locale-fixed formatting, JSON output through Gson and two-decimal
 * rounding. asString and toStr differ only in giving "" or null for a null value.
 */
package app.mitavik.core.util;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * String helpers of the access SDK.
 */
public class StringUtils {

    /** The value's text, or "" for null. */
    public static String asString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The value's text, or null for null. */
    public static String toStr(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** The value's text, or null for null. */
    public static String toText(Object value) {
        return toStr(value);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String format(String format, Object... args) {
        // Locale.US keeps the decimal separator a '.' whatever the device language.
        return String.format(Locale.US, format, args);
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    /** Rounds to two decimals, so small float noise does not change a comparison. */
    public static double normalize(double value) {
        // For example, 0.125 becomes 12.5, which rounds to 13 and gives 0.13. Math.round rounds
        // halves upward, so -0.125 gives -0.12.
        return Math.round(value * 100d) / 100d;
    }
}
