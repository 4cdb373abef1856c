/*
 * Turns a byte array into hex text through ByteArrays.bytesToHex; for example, three bytes give
 * six characters.
 */
package com.evrivo.developmentkit;

/**
 * Writes bytes as hex text, two characters a byte.
 */
final class ByteEncoder {

    private ByteEncoder() {
    }

    static String encode(byte[] bytes) {
        return ByteArrays.bytesToHex(bytes, false);
    }
}
