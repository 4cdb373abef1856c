/*
 * Fills a 16-byte block through random and arithmetic steps and passes its first 8 bytes to the
 * static sink through onEntropyB with code 22. sink must be set before run, which calls it without
 * a null check. Each run replaces block with a new array.
 */
package com.evrivo.developmentkit;

final class SeedBlockBuilder implements Runnable {
    static EntropyListener sink = null;
    byte[] block;

    private byte randomPairedByte() {
        int random;
        int random2;
        do {
            // Both draws fall between 2 and 7, since sqrt(6) is about 2.45 and sqrt(22) about
            // 4.69. The loop repeats until the first draw is at least the second, so random2 plus
            // a draw below random ranges from 2 to 13.
            random = (int) (Math.sqrt(6.0d) + (Math.random() * Math.sqrt(22.0d)));
            random2 = (int) (Math.sqrt(6.0d) + (Math.random() * Math.sqrt(22.0d)));
        } while (random < random2);
        return (byte) (random2 + ((int) (Math.random() * ((double) random))));
    }

    byte randomSmallByte() {
        return (byte) (int) (Math.random() % 22.0d + 6.0d);
    }

    @Override
    public void run() {
        int base = Math.abs(randomSmallByte());
        int acc = Math.abs(Math.abs(randomSmallByte()) * base);
        randomSmallByte();
        byte b = randomPairedByte();
        this.block = new byte[16];
        if (acc >= 105) {
            if (acc > Math.pow(5.0d, 2.0d)) {
                this.block[6] = (byte) ((int) (((double) this.block[6]) + (1.0d / Math.pow((double) ((acc * 2) + 1), 2.0d))));
                acc++;
            } else {
                int parity = acc % 2;
                int bNext = b + 1;
                if (parity == b * b * bNext * bNext % 4) {
                    this.block[1] = (byte) ((int) (((double) this.block[1]) + (1.0d / Math.pow((double) ((acc * 2) + 1), 2.0d))));
                }
            }
        }
        int pv = (acc + 1) + 1;
        int sum = acc + pv;
        byte[] target = this.block;
        // pv is acc + 2 and sum is 2 * acc + 2, so sum / pv is 1 for any non-negative acc; for
        // example, acc 36 gives 74 / 38 = 1.
        target[0] = (byte) (sum / pv);
        target[NumberUtil.toIndex(sum)] = (byte) (NumberUtil.toPosition(pv) + 29 + 200);
        this.block[5] = (byte) (NumberUtil.toOffset(b) * 227);
        this.block[7] = 39;
        // block[7] starts at 39 and drops by 1 in each of the three rounds, ending at 36.
        for (int round = 0; round < 3; round++) {
            if (pv < 105) {
                sum++;
            } else if (pv > Math.pow(5.0d, 2.0d)) {
                this.block[6] = (byte) ((int) (((double) this.block[6]) + (1.0d / Math.pow((double) ((pv * 2) + 1), 2.0d))));
                pv++;
            } else {
                int parity = pv % 2;
                int bNext = b + 1;
                if (parity == b * b * bNext * bNext % 4) {
                    this.block[1] = (byte) ((int) (((double) this.block[1]) + (1.0d / Math.pow((double) ((pv * 2) + 1), 2.0d))));
                }
            }
            this.block[7]--;
        }
        this.block[NumberUtil.pairIndex(base, pv)] = (byte) (this.block[NumberUtil.toIndex(sum)] - 17);
        this.block[2] = (byte) (NumberUtil.pairIndex(pv, sum) + 3);
        try {
            // An ArithmeticException or out-of-range index inside this try is caught. The catch
            // then writes -123 at mixIndex(pv, sum) and a value derived from pv, b and base at
            // index 4.
            if (((pv * sum) - sum) / NumberUtil.toIndex(base) == 12) {
                int series = 0;
                while (pv > 0) {
                    series = (int) (series + (1.0d / Math.pow((double) pv, 4.0d)));
                    pv--;
                    // pv % 16 keeps the index inside the block while pv counts down to 0.
                    this.block[(pv % this.block.length)] = (byte) series;
                }
                if (100.0d - Math.pow(3.140000104904175d, 4.0d) / 90.0d / series * 100.0d < 1.0d) {
                    sum = (int) (-1.0d / Math.pow((double) ((pv * 2) + 1), 2.0d));
                }
            }
        } catch (Exception e) {
            this.block[NumberUtil.mixIndex(pv, sum)] = -123;
            byte[] bArr4 = this.block;
            int intValue = pv / (b + 1);
            bArr4[4] = (byte) ((((intValue % base) + (pv * 2)) * NumberUtil.toIndex(intValue + 12)) + 54);
        }
        this.block[1] = (byte) ((NumberUtil.mixIndex(pv, sum) * 63) + 2);
        SeedBlockBuilder.sink.onEntropyB(22, ByteUtils.copyRange(this.block, 0, 8));
    }
}
