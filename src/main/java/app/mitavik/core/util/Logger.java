/*
 * Thin static wrappers over android.util.Log that map each level name to Log.v, d, i, w or e.
 * debug and d both write through Log.d, and log and info both write through Log.i.
 */
package app.mitavik.core.util;

import android.util.Log;

/**
 * Static log helpers of the access SDK, written through android.util.Log with the caller's tag.
 */
public class Logger {

    /**
     * String.valueOf turns a null message into the text "null", so callers may pass null without a
     * check.
     */
    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
