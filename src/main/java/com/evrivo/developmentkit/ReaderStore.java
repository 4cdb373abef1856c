/*
 * Process-wide static record of readers: the last reader type for each address, the reader
 * connected now, and the last status byte. Map updates synchronize on the class, while the two
 * single values are volatile fields written without a lock.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the kit knows of the readers met: each reader's last reader type by address, the reader
 * connected now, and the status of the last exchange.
 */
final class ReaderStore {

    /**
     * LinkedHashMap keeps first-insertion order. A later put for the same address replaces the
     * type without moving the entry.
     */
    private static final Map<String, Integer> types = new LinkedHashMap<>();
    static volatile ReaderDevice connectedReader;
    static volatile byte lastStatus = -1;

    private ReaderStore() {
    }

    static synchronized void addReader(Context context, ReaderDevice reader) {
        types.put(reader.getSiteId(), reader.getType());
    }

    static synchronized void saveReader(Context context, ReaderDevice reader) {
        types.put(reader.getSiteId(), reader.getType());
    }

    static synchronized void saveType(Context context, ReaderDevice reader, byte type) {
        // A null reader is ignored. The byte is widened with its sign, so 0xFF is stored as -1.
        if (reader != null) types.put(reader.getSiteId(), (int) type);
    }

    static void saveStatus(Context context, byte status) {
        lastStatus = status;
    }

    static void onConnected(Context context, ReaderDevice reader) {
        connectedReader = reader;
    }

    static void onDisconnected(Context context, ReaderDevice reader) {
        // Identity comparison: only a disconnect of the same object clears the field, so a late
        // disconnect of an earlier reader or of a clone leaves the current one in place.
        if (connectedReader == reader) connectedReader = null;
    }
}
