/*
 * Appends one entry per door opening to a JSON array kept as text under key "h", in a private
 * preferences file named from FileNameSource, and trims it to the newest MAX_ENTRIES. Each add
 * reads, extends and rewrites the whole array.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last door openings: card name, reader name, result and time, newest last, at most 50.
 */
final class AccessHistory {

    private static final int MAX_ENTRIES = 50;

    private AccessHistory() {
    }

    static void add(Context context, String cardName, String readerName, int result) {
        SharedPreferences prefs = context.getSharedPreferences(FileNameSource.getPrefsFileName() + "_h", Context.MODE_PRIVATE);
        JSONArray entries;
        try {
            // Stored text that cannot be parsed is dropped and the history starts again empty,
            // rather than the add failing.
            entries = new JSONArray(prefs.getString("h", "[]"));
        } catch (JSONException e) {
            entries = new JSONArray();
        }
        try {
            JSONObject entry = new JSONObject();
            entry.put("card", cardName);
            entry.put("reader", readerName);
            entry.put("result", result);
            entry.put("time", ByteArrays.currentTimestamp());
            entries.put(entry);
        } catch (JSONException e) {
            return;
        }
        JSONArray kept = new JSONArray();
        // For example, 51 entries start the copy at index 1 and drop the oldest; 20 entries start
        // at 0 and keep all.
        for (int i = Math.max(0, entries.length() - MAX_ENTRIES); i < entries.length(); i++) {
            kept.put(entries.opt(i));
        }
        prefs.edit().putString("h", kept.toString()).apply();
    }
}
