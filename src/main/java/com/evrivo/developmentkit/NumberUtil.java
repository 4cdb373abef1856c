/*
 * Runnable worker plus static index helpers. The worker hashes the package name with salt 1 and
 * reports the digest and five nibbles through onStatus with code 11. The static helpers fold ints
 * into small ranges for table indexes and divisors. Each helper is a pure function of its
 * arguments, taking Math.abs before a modulus.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * Index arithmetic for the table lookups and block fillers, and one of the RootCheckKeyProvider
 * workers. The lookup tables' real positions are not reconstructed (hidden strings stay hidden):
 * each helper is a small bounded function, so every lookup stays inside its array and each
 * divisor is at least 1.
 */
final class NumberUtil implements Runnable {

    Context context;
    CallbackListener listener;
    byte[] result;

    /**
     * Fills result with 32 bytes derived from the package name and reports five seeds taken from
     * them, so the same install always gets the same values.
     */
    @Override
    public void run() {
        String source = context != null ? context.getPackageName() : "";
        // Salt byte 1 keeps this digest apart from the other workers' digests (LoopWorker uses 2,
        // StorageWorker 3), so equal source text still gives different results.
        result = HashUtil.hash(source.getBytes(StandardCharsets.UTF_8), new byte[]{1});
        if (listener != null) {
            // Each seed is the low nibble of a digest byte, 0 to 15. Example: a first byte of 0xA7
            // gives 7.
            listener.onStatus(11, result, result[0] & 0x0F, result[1] & 0x0F, result[2] & 0x0F, result[3] & 0x0F, result[4] & 0x0F);
        }
    }

    static int seed() {
        return 7;
    }

    static int shift(int x) {
        return Math.abs(x) % 3;
    }

    static int combine(int a, int b) {
        return Math.abs(a + b) % 5;
    }

    static int combineThree(int a, int b, int c) {
        return Math.abs(a + b + c) % 6;
    }

    static int mix(int a, int b) {
        return Math.abs(a * b) % 4;
    }

    static int scale(int x) {
        return Math.abs(x) % 2;
    }

    static int scaleValue(int x) {
        return Math.abs(x) % 9;
    }

    static int complement(int x) {
        // Maps 0 to 15 and 15 to 0, and inputs wrap every 16. Example: 17 gives 15 - 1 = 14.
        return 15 - Math.abs(x) % 16;
    }

    /** 1 to 7. */
    static int toIndex(int x) {
        return Math.abs(x) % 7 + 1;
    }

    /** 0 to 3. */
    static int toOffset(int x) {
        return Math.abs(x) % 4;
    }

    /** 4 to 7. */
    static int toPosition(int x) {
        return Math.abs(x) % 4 + 4;
    }

    /** 0 to 3. */
    static int tripleIndex(int a, int b, int c) {
        return Math.abs(a + b + c) % 4;
    }

    /** 2 to 5. */
    static int pairIndex(int a, int b) {
        // Example: a 3 and b 5 give 15 % 4 + 2 = 5.
        return Math.abs(a * b) % 4 + 2;
    }

    /** 1 to 7. */
    static int wrapIndex(int x) {
        return Math.abs(x) % 7 + 1;
    }

    static int countOf(int x) {
        return Math.abs(x) % 6 + 1;
    }

    static int mixIndex(int a, int b) {
        // Gives 0 to 6, unlike MathHelper.mixIndex, which gives 0 to 7 from the same XOR.
        return Math.abs(a ^ b) % 7;
    }

    static int mixIndex(int a, int b, int c) {
        // b * c is computed first. Example: 1, 2, 3 gives 7 % 6 = 1.
        return Math.abs(a + b * c) % 6;
    }

    static int combineIndex(int a, int b) {
        // b counts twice. Example: a 1 and b 3 give 7 % 7 = 0.
        return Math.abs(a + 2 * b) % 7;
    }

    static int hashIndex(int x) {
        return Math.abs(x * 31) % 4;
    }

    static int pickIndex(int a, int b) {
        // Symmetric in a and b because the difference is made positive. Example: (2, 9) and (9, 2)
        // both give 0.
        return Math.abs(a - b) % 7;
    }
}
