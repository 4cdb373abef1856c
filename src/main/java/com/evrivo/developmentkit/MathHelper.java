/*
 * Static randomness and small modular helpers. The SecureRandom is shared by all callers and
 * replaced by reset.
 */
package com.evrivo.developmentkit;

import java.security.SecureRandom;

/**
 * Random bytes and bounded index arithmetic for the key and seed fillers.
 */
final class MathHelper {

    /**
     * Not final, so reset can swap in a new instance.
     */
    private static SecureRandom random = new SecureRandom();

    private MathHelper() {
    }

    static byte nextByte() {
        byte[] b = new byte[1];
        random.nextBytes(b);
        return b[0];
    }

    /** A fresh 16-byte random block. */
    static byte[] randomBlock() {
        byte[] block = new byte[16];
        random.nextBytes(block);
        return block;
    }

    /** Starts a new random source, so nothing of the last session's stream is kept. */
    static void reset() {
        random = new SecureRandom();
    }

    /** 1 to 7, never 0, so it can divide. */
    static int harmonic(int x) {
        return Math.abs(x) % 7 + 1;
    }

    static int reciprocal(int x) {
        // Integer division: reciprocal(3) is 33 and reciprocal(200) is 0. An input of 0 maps to 0
        // instead of throwing.
        return x == 0 ? 0 : 100 / x;
    }

    static int countUp(int x) {
        return x + 1;
    }

    /** 1 to 7. */
    static int toIndex(int x) {
        return Math.abs(x) % 7 + 1;
    }

    static int scale(int x) {
        return Math.abs(x) % 3;
    }

    static int mixIndex(int a, int b) {
        // Gives 0 to 7, ready as an index into an 8-entry block. Example: 5 ^ 3 = 6.
        return Math.abs(a ^ b) % 8;
    }

    static int foldIndex(int a, int b) {
        return Math.abs(a + b) % 8;
    }

    static int combine(int a, int b, int c) {
        // No abs is taken here, so a negative sum gives a remainder from -4 to 0. Example: (-7) %
        // 5 is -2.
        return (a + b + c) % 5;
    }
}
