/*
 * Inherits every static helper of ByteArrays, so calls through ByteUtils or ByteArrays reach the
 * same code. indexBase is the one addition and returns 5 for any argument.
 */
package com.evrivo.developmentkit;

/**
 * The byte, hex, time, job and device helpers of ByteArrays under the name most of the package
 * calls them by; only the table base used by the name tables is added here.
 */
final class ByteUtils extends ByteArrays {

    private ByteUtils() {
    }

    /**
     * Base step of the character-table lookups. The stored tables are not reconstructed here
     * (hidden strings stay hidden): every argument gives the same small base, which keeps each
     * base * factor + offset lookup inside the 100-entry table.
     */
    static int indexBase(int x) {
        return 5;
    }
}
