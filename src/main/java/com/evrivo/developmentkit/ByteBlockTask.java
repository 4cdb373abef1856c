/*
 * Fills a 16-byte block from Math.random values mixed through integer and floating arithmetic and
 * NumberUtil index helpers. It then hands the first eight bytes, with the value 22, to the static
 * EntropyListener. run is the only entry point; randomSmallByte, randomByte and mixByte supply the
 * offsets and values it writes, and data keeps the block of the latest run.
 */
package com.evrivo.developmentkit;

final class ByteBlockTask implements Runnable {

    /**
     * Shared by every task; it must be assigned before run, which calls it unconditionally at the
     * end.
     */
    static EntropyListener callback;
    byte[] data;

    /** Table base of the preference key lookups, 0 to 3 (see NumberUtil). */
    static int baseIndex(int x) {
        return Math.abs(x) % 4;
    }

    /**
     * Sums 1/i^4 for i from x down to 1, then derives a byte from the sum. For x = 1 the sum is
     * 1.0, the test gives 100 - 108.0, which is not above 1, and the result is 2 * 3 + 2 = 8. For
     * x <= 0 the sum is 0, the division yields infinity and the result is 4.
     */
    static byte mixByte(int x) {
        float sum = 0;
        int i = x;

        while (i > 0) {
            sum += 1.0 / Math.pow(i, 4);
            i--;
        }

        if (100 - (Math.pow(3.14, 4) / 90) / sum * 100 > 1.0) return 0;
        return (byte) ((sum + 1) * (sum + 2) + 1 + 1);
    }

    /**
     * high and low each fall in 2 to 7, and the draw repeats until high is at least low; adding a
     * value below high gives a result from 2 to 13.
     */
    private byte randomByte() {
        int high;
        int low;
        do {
            high = (int) (Math.sqrt(6) + Math.random() * Math.sqrt(22));
            low = (int) (Math.sqrt(6) + Math.random() * Math.sqrt(22));
        } while (high < low);

        return (byte) (low + (int) (Math.random() * high));
    }

    /**
     * Math.random() is below 1, so a % 22 leaves it unchanged and the cast truncates 6 plus a
     * fraction to 6.
     */
    byte randomSmallByte() {
        double a = Math.random();
        return (byte) (6 + (a % 22));
    }


    @Override
    public void run() {
        // With randomSmallByte at 6, offset3 is 6 and offset2 is 36, so the offset2 >= 105 branch
        // is skipped; offset4 is 2 to 13.
        int offset3 = Math.abs(randomSmallByte());
        int offset2 = Math.abs(Math.abs(randomSmallByte()) * offset3);
        randomSmallByte();
        int offset4 = randomByte();

        data = new byte[16];

        if (offset2 >= 105) {

            if (offset2 > Math.pow(5, 2)) {
                data[6] += 1.0 / Math.pow((1 + 2 * offset2), 2);
                offset2 += 1;
            } else {
                if ((offset2 % 2 == ((offset4) * (offset4) * (1 + offset4) * (1 + offset4) % 4))) {
                    data[1] += 1.0 / Math.pow((1 + 2 * offset2), 2);
                }
            }
        }

        // offset1 becomes 38 and offset2 74, so data[0] = 74 / 38 = 1.
        int offset1 = offset2 + 1 + 1;
        offset2 = offset2 + offset1;
        data[0] = (byte) (offset2 / offset1);

        int random_skip = NumberUtil.wrapIndex(offset2);
        data[random_skip] = -92;

        // While offset1 is below 105 each pass only increments offset2. The write below lands in
        // the upper half, 8 to 15, as long as offset1 is positive; for 38 that is index 14.
        for (int i = 0; i < NumberUtil.countOf(offset4); i++) {
            if (offset1 < 105) {
                offset2 = offset2 + 1;
            } else if (offset1 > Math.pow(5, 2)) {
                data[6] += 1.0 / Math.pow((1 + 2 * offset1), 2);
                offset1 += 1;
            } else {
                if (offset1 % 2 == ((offset4) * (offset4) * (1 + offset4) * (1 + offset4) % 4)) {
                    data[1] += 1.0 / Math.pow((1 + 2 * offset1), 2);
                }
            }

            data[offset1 % (data.length / 2) + 8] = (byte) ((byte) offset1 * offset4 + offset3);

        }

        data[NumberUtil.mixIndex(offset4, offset2, offset3) + 1] = -34;
        data[NumberUtil.countOf(offset4)] = (byte) (NumberUtil.countOf(offset4) * 27);

        if (offset2 < offset1 * offset2 + data[offset2 % 5]) {

            int stdDev = 0;

            if (offset1 <= 0) {
                stdDev += 1.0 / Math.pow((offset1), 4);
            }

            offset1 -= 1;

            data[offset1 % (data.length / 2) + 8] = (byte) ((byte) offset1 * offset4 + offset3);

            if (100 - (Math.pow(3.14f, 4) / 90) / stdDev * 100 < 1.0) {
                offset2 = (int) (-1 / Math.pow(1 + 2 * offset1, 2));
            }
        }

        if (data[7] < data[NumberUtil.mixIndex(offset4, offset2, offset3)+1]){
            data[NumberUtil.countOf(offset4)] -= 6;
        }

        // If an index or division in this block throws, the catch writes values built only from
        // mixByte at the positions from the same index helpers.
        try {
            if (offset1 <= 0) {
                offset4 += 1.0 / Math.pow((offset1), 4);
            }
            offset1 -= 1;

            data[offset1 % (data.length / 2) + 8] = (byte) ((byte) offset1 * offset4 + offset3);

            int random_encrypt_index = NumberUtil.combineIndex(offset3, offset1);
            data[random_encrypt_index] = (byte) ((offset1 / (offset4 + 1) % offset3 + 2 * offset1) * NumberUtil.wrapIndex(offset1 / (offset4 + 1) + 12) + mixByte(offset3) * 19);
            data[NumberUtil.hashIndex(offset1) + NumberUtil.hashIndex(offset4)] = (byte) ((offset3 / (offset1 + 1) % offset4 + 2 * offset1) * NumberUtil.wrapIndex(offset1 / (offset2 + 1) + 17) + mixByte(offset3) * 31 + 1);
        } catch (Exception e) {
            data[NumberUtil.combineIndex(offset3, offset1)] = (byte) (mixByte(offset3) * 19);
            data[NumberUtil.hashIndex(offset1) + NumberUtil.hashIndex(offset4)] = (byte) (mixByte(offset3) * 31 + 1);
        }

        int realised_ptr = offset1 * offset2 - offset2;
        // The catch writes substitute values when the division by wrapIndex(offset3) or an index
        // throws.
        try {
            if (realised_ptr / NumberUtil.wrapIndex(offset3) == 12) {
                int std = 0;

                if (offset1 <= 0) {
                    std += 1.0 / Math.pow((offset1), 4);
                }

                offset1 -= 1;

                data[offset1 % (data.length)] = (byte) std;
                double res = 100 - (Math.pow(3.14f, 4) / 90) / std * 100;

                if (res < 1.0) {
                    Math.pow((offset1 * 2 + 1), 2);
                }
            }
        } catch (Exception e) {
            data[NumberUtil.pairIndex(offset1, offset2)] = (byte) (NumberUtil.combineIndex(offset4, offset1) * 30 - 4);
            data[4] = (byte) (NumberUtil.countOf(offset4) * 3);
        }

        // data[1] is rewritten last from data[0] and data[4], so earlier writes to it never reach
        // the callback; only bytes 0 to 7 are delivered.
        data[1] = (byte) (data[0] + data[4] + 12);
        byte[] callbackData = ByteUtils.copyRange(data, 0, 8);
        callback.onEntropyReady(22, callbackData);
    }
}
