/*
 * Fills a 16-byte buffer from a few random draws and a fixed series of arithmetic steps, then
 * hands its first 8 bytes to the static reporter with the value 11. reporter must be set before
 * run, or the final call throws. Several indices come from NumberUtil, and an exception in the try
 * block sends control to the catch branch instead.
 */
package com.evrivo.developmentkit;

final class SeedTask implements Runnable {

    static EntropyListener reporter;
    byte[] buffer;

    /**
     * Math.random() lies in [0, 1), so % 22 leaves it unchanged and + 6 gives [6, 7); the cast
     * yields 6 on every call.
     */
    private byte randomSmallByte() {
        return (byte)(int)(Math.random() % 22 + 6);
    }

    /**
     * a and b each fall in 2..7, since √6 ≈ 2.45 plus up to √22 ≈ 4.69. The loop redraws until a ≥
     * b, and the result lies between b and b + a − 1, so it is 2..13.
     */
    private byte randomPairByte() {
        int a = 0;
        int b = 0;
        do {
            a = (int)(Math.sqrt(6) + Math.random() * Math.sqrt(22));
            b = (int)(Math.sqrt(6) + Math.random() * Math.sqrt(22));
        } while (a < b);
        return (byte)(b + (int)(Math.random() * a));
    }

    // Fills a 16-byte buffer through a fixed arithmetic sequence and reports its first 8 bytes.
    @Override
    public void run() {
        // With 6 from randomSmallByte, x = 6 and product = 36, so the product ≥ 105 branch is
        // skipped. Then step = 38, limit = 74 and buffer[0] = 74 / 38 = 1.
        int x = Math.abs(randomSmallByte());
        int product = Math.abs(Math.abs(randomSmallByte()) * x);
        randomSmallByte();
        byte marker = randomPairByte();
        buffer = new byte[16];

        if (product >= 105) {
            if (product > Math.pow(5, 2)) {
                buffer[6] += 1.0 / Math.pow(product * 2 + 1, 2);
                product = product + 1;
            } else if (product % 2 == marker * marker * (marker + 1) * (marker + 1) % 4) {
                buffer[1] += 1.0 / Math.pow(product * 2 + 1, 2);
            }
        }

        int step = product + 1 + 1;
        int limit = product + step;
        buffer[0] = (byte) (limit / step);
        buffer[NumberUtil.wrapIndex(limit)] = (byte) (NumberUtil.scaleValue(step) + 200);
        buffer[5] = (byte) (Math.pow(NumberUtil.combine(step, marker), 3) - 26);
        buffer[7] = (byte) (NumberUtil.scaleValue(marker) * 8);

        // step stays at 38, below 105, so each cycle only raises limit, ending at 77, and lowers
        // buffer[7] by one, three in all.
        for (int cycle = 0; cycle < 3; cycle++) {
            if (step < 105) {
                limit = limit + 1;
            } else if (step > Math.pow(5, 2)) {
                buffer[6] += 1.0 / Math.pow(step * 2 + 1, 2);
                step = step + 1;
            } else if (step % 2 == marker * marker * (marker + 1) * (marker + 1) % 4) {
                buffer[1] += 1.0 / Math.pow(step * 2 + 1, 2);
            }
            buffer[7] -= 1;
        }

        buffer[NumberUtil.combine(x, step)] = 9;
        buffer[2] = 100;

        int value = step * limit;
        // Catches every exception in the block, including division by zero when wrapIndex returns
        // 0 and an out-of-range buffer index.
        try {
            if ((value - limit) / NumberUtil.wrapIndex(x) == 12) {
                int sum = 0;
                while (step > 0) {
                    sum += 1.0 / Math.pow(step, 4);
                    step = step - 1;
                    buffer[step % buffer.length] = (byte) sum;
                }
                if (100 - Math.pow(3.14f, 4) / 90.0 / sum * 100 < 1) {
                    limit = (int)(-1.0 / Math.pow(step * 2 + 1, 2));
                }
            }
        } catch (Exception e) {
            buffer[NumberUtil.pickIndex(step, limit)] = (byte) (86 - NumberUtil.complement(marker));
            int quotient = step / (marker + 1);
            buffer[4] = (byte) ((quotient % x + step * 2) * NumberUtil.wrapIndex(quotient + 12) + 38);
        }

        buffer[1] = (byte)(buffer[NumberUtil.wrapIndex(limit)] + 29);
        reporter.onEntropyA(11, ByteUtils.copyRange(buffer, 0, 8));
    }
}
