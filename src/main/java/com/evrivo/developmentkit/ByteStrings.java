package com.evrivo.developmentkit;

/**
 * Turns bytes into a String, mapping each byte value 0-255 to the char with the same code.
 */
final class ByteStrings {

    static String fromEncodedText(String s) {
        // Decodes hex to bytes, then maps each byte to one char.
        return bytesToString(ByteUtils.hexToBytes(s));
    }

    static String bytesToString(byte[] bytes) {
        // Null and empty input both give an empty string, never null.
        if (bytes == null || bytes.length == 0) return "";
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // The mask stops sign extension: byte -1 becomes 255, which maps to U+00FF rather than
            // a negative value.
            int val = b & 0xFF;
            sb.append((char) val);
        }
        return sb.toString();
    }
}
