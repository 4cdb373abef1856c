/*
 * Fills a 16-byte buffer through a fixed chain of arithmetic on a few Math.random draws and
 * MathHelper results. It then reports the first eight bytes to the static listener. The buffer
 * stays readable after run returns, and SeedKeyProvider reads it directly once the callback has
 * arrived.
 */
package com.evrivo.developmentkit;

final class SeedGenerator implements Runnable {

    /**
     * Static and shared by every instance, so it must be assigned before the thread starts; a
     * later assignment redirects all callbacks.
     */
    static EntropyListener listener;
    byte[] buffer;

    /**
     * Sums 1/k^4 for k from n down to 1. It returns 0 when the guard expression exceeds 1;
     * otherwise it returns the byte of (1 + sum)(2 + sum) + 2.
     */
    private static byte seriesByte(int n) {
        float sum = 0.0F;
        for (int k = n; k > 0; --k) {
            sum = (float) ((double) sum + 1.0D / Math.pow(k, 4.0D));
        }
        return 100.0 - (Math.pow(3.14, 4.0) / 90.0) / sum * 100.0 > 1.0
                ? 0
                : (byte) ((int) ((1.0F + sum) * (2.0F + sum) + 1.0F + 1.0F));
    }

    /**
     * Draws two ints in 2..7 (√6 ≈ 2.45 plus up to √22 ≈ 4.69, truncated) until base ≥ exponent.
     * It then adds a value below base to exponent, so the result lies in 2..13.
     */
    private byte pickRandomByte() {
        int base, exponent;
        do {
            base = (int) (Math.sqrt(6) + Math.random() * Math.sqrt(22));
            exponent = (int) (Math.sqrt(6) + Math.random() * Math.sqrt(22));
        } while (base < exponent);
        return (byte) (exponent + ((int) (Math.random() * base)));
    }

    /**
     * Math.random() is below 1, so the modulo leaves it unchanged, and the cast truncates a value
     * in [6, 7) to 6 on every call.
     */
    byte randomByte() {
        return (byte) (Math.random() % 22D + 6D);
    }

    @Override
    public void run() {
        // With randomByte fixed at 6, count is 6 and sum is 36, so the sum ≥ 105 branch is
        // skipped. total then becomes 38 and span 74, which gives buffer[0] = 74 / 38 = 1.
        int count = Math.abs(randomByte());
        int sum = Math.abs(Math.abs(randomByte()) * count);

        randomByte();
        byte loop = pickRandomByte();

        buffer = new byte[16];
        if (sum >= 105) {
            if (sum > Math.pow(5, 2)) {
                buffer[6] = (byte) (int) (buffer[6] + 1.0 / Math.pow(2 * sum + 1, 2));
                sum++;
            } else if (sum % 2 == (loop * loop * (loop + 1) * (loop + 1)) % 4) {
                buffer[1] = (byte) (int) (buffer[1] + 1.0 / Math.pow(2 * sum + 1, 2));
            }
        }

        int total = sum + 1 + 1;
        int span = sum + total;
        buffer[0] = (byte) (span / total);
        buffer[MathHelper.toIndex(span)] = (byte) (seriesByte(total) + 12);
        buffer[5] = (byte) (Math.pow(MathHelper.scale(total), 2) + 55);
        buffer[7] = (byte) (19 * MathHelper.scale(loop));

        // With total at 38, every pass takes the first branch and raises span to 77. Each pass
        // also writes buffer[38 % 8 + 8], that is buffer[14].
        for (int i = 0; i < 3; i++) {
            if (total < 105) {
                span++;
            } else if (total > Math.pow(5, 2)) {
                buffer[6] = (byte) (int) (buffer[6] + 1.0 / Math.pow(2 * total + 1, 2));
                total++;
            } else if (total % 2 == (loop * loop * (loop + 1) * (loop + 1)) % 4) {
                buffer[1] = (byte) (int) (buffer[1] + 1.0 / Math.pow(2 * total + 1, 2));
            }
            buffer[total % (buffer.length / 2) + 8] = (byte) (((byte) total) * loop + count);
        }

        buffer[MathHelper.mixIndex(count, total)] = (byte) (9 * MathHelper.scale(loop) + 5);
        buffer[2] = -3;

        int product = total * span;
        // Any exception in this block, such as division by zero when MathHelper.toIndex returns 0,
        // lands in the catch, which writes two further bytes instead.
        try {
            if ((product - span) / MathHelper.toIndex(count) == 12) {
                int acc = 0;
                while (total > 0) {
                    acc = (int) (acc + 1.0D / Math.pow(total, 4.0D));
                    --total;
                    buffer[total % buffer.length] = (byte) acc;
                }
                if (100.0 - Math.pow(3.14F, 4.0D) / 90.0 / acc * 100.0 < 1.0) {
                    Math.pow(total * 2 + 1, 2.0);
                }
            }
        } catch (Exception e) {
            buffer[MathHelper.foldIndex(total, span)] = (byte) (seriesByte(loop) * 30 + 6);
            buffer[4] = (byte) (Math.pow(MathHelper.combine(total, loop, count) * seriesByte(span), 2) - 771);
        }

        // Set last so it reflects the final values of buffer[7] and buffer[0]; only bytes 0–7
        // reach the listener.
        buffer[1] = (byte) (buffer[7] + buffer[0] - 7);
        listener.onSeedReady(11, ByteArrays.copyRange(buffer, 0, 8));
    }
}
