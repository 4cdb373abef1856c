/*
 * Derives the file, database, table and preference names from the shared character table by fixed
 * arithmetic, so every start computes the same names.
 */
package com.evrivo.developmentkit;

/**
 * The shared character table and the names of the card database, its table, the key file and the
 * preferences file. The stored names are not reconstructed (hidden strings stay hidden): each name
 * is a fixed run of letters picked from the table, the same on every start.
 */
final class FileNameSource {

    /**
     * Declared before the names below because static initialisers run in order and word reads this
     * table.
     */
    static final char[] charTable = ByteArrays.buildCharTable();
    static final String databaseName = word(1, 10);
    static final String tableName = word(2, 8);

    private FileNameSource() {
    }

    static String getFileName() {
        return word(3, 12);
    }

    static String getPrefsFileName() {
        return word(4, 12);
    }

    // Letters only (table entries 0-51), so each name is a valid file and SQL identifier.
    private static String word(int code, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Example: code 1 with i 0 gives index 7, and i 1 gives (7 + 13 + 1) % 52 = 21. The
            // squared term makes each code walk a different path through the table.
            sb.append(charTable[(code * 7 + i * 13 + i * i * code) % 52]);
        }
        return sb.toString();
    }
}
