/*
 * Produces an encrypted key file in the app's files directory on a worker thread. run first fills
 * the 4-byte state with random bytes over several passes. It then settles the seed time from
 * PreferenceStore or the package's first install time, and builds the static keyBlock from the
 * device key bytes and that seed. The state is interleaved with random bytes, framed with a mixed
 * byte and a harmonic byte, encrypted twice with AesUtils, encoded by ByteEncoder and converted
 * from hex, scrambled, and written under the name FileNameSource gave the constructor. Afterwards
 * the key, state and output buffers are overwritten with random bytes, and the static listener, if
 * set, receives 33.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class KeyFileGenerator implements Runnable {
    /**
     * Static and shared by all instances; run calls onGenThreadCompleted(33) on it only when it is
     * non-null, after the file step.
     */
    protected static GenThreadListener listener = null;
    /**
     * Set by every constructor call, so the most recently constructed generator decides the file
     * name for all instances.
     */
    private static String fileName;
    /**
     * Static key material shared by all instances. run replaces it with the device key plus seed
     * bytes, then with its first 16 bytes before the second encryption, and overwrites it with
     * random bytes at the end.
     */
    private static byte[] keyBlock = new byte[16];
    /**
     * Must be set before run, which passes it to the timestamp lookup and the device key, and
     * calls getFilesDir on it without a null check.
     */
    static Context appContext = null;
    /**
     * The local block in run refers to this same array, so writes through block also change state.
     */
    private byte[] state = new byte[4];
    private final int modulus = 59;
    private final int offset = 2;
    /**
     * Counts passes of run's main loop and is never reset, so only the first run on an instance
     * fills state before the key step.
     */
    private int counter = 0;
    private long seedTime = 47235978L;

    KeyFileGenerator() {
        fileName = FileNameSource.getFileName();
    }

    private boolean isPiSeriesClose(float n) {
        float sum = 0.0f;
        while (n > 0.0f) {
            sum = (float) (sum + 1.0d / Math.pow((double) n, 4.0d));
            n -= 1.0f;
        }
        // Compares the partial sum of 1/k^4, for k from n down to 1, with 3.14^4 / 90 as a
        // percentage gap. Example: n = 2 gives a sum of 1.0625, and 1.0801 / 1.0625 * 100 is about
        // 101.7, so the gap is -1.7 and the result is true. For n <= 0 the sum stays 0, the double
        // division gives Infinity, and the test is again true.
        return 100.0d - Math.pow(3.140000104904175d, 4.0d) / 90.0d / sum * 100.0d < 1.0d;
    }

    /**
     * Picks the swap pattern from byte 10: zero or negative uses the 2-byte stride and positive
     * uses the 4-byte stride. Null or empty input gives null.
     */
    private byte[] scrambleBlock(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        if (bytes[10] <= (byte) 0) {
            return swapStride2(bytes);
        }
        return swapStride4(bytes);
    }

    private byte[] swapStride4(byte[] d) {
        byte[] result = new byte[(d.length + 1)];
        int x = 0;
        // Expects 32 input bytes. x visits 0-3, 8-11, 16-19 and 24-27, and each is swapped with x
        // + 4, so the two 4-byte halves of every 8-byte group trade places in a 33-byte result.
        for (int i = 0; i < d.length / 2; i++) {
            byte temp = d[x];
            result[x] = d[x + 4];
            result[x + 4] = temp;
            if (x % 4 == 3) {
                x += 5;
            } else {
                x++;
            }
        }
        // The extra last slot keeps d[10], the selector byte scrambleBlock tested.
        result[32] = d[10];
        return result;
    }

    private byte[] swapStride2(byte[] d) {
        byte[] result = new byte[(d.length + 1)];
        int x = 0;
        // For 32 bytes, x visits 0, 1, 4, 5, 8, 9 and so on, and each is swapped with x + 2, so
        // the two 2-byte halves of every 4-byte group trade places. Index 32 again receives d[10].
        for (int i = 0; i < d.length / 2; i++) {
            byte temp = d[x];
            result[x] = d[x + 2];
            result[x + 2] = temp;
            if (x % 2 == 0) {
                x++;
            } else {
                x += 3;
            }
        }
        result[32] = d[10];
        return result;
    }

    byte randomByte() {
        return (byte) (int) (Math.random() % this.modulus + this.offset);
    }

    /**
     * While n exceeds i, the method recurses with n halved and i tripled. For example, (40, 3)
     * becomes (20, 9) and then (10, 27), where n no longer exceeds i.
     */
    byte computeMixedByte(int n, int i) {
        if (n > i) {
            return computeMixedByte(n / 2, i * 3);
        }
        try {
            // For (10, 27), H27 is about 3.89, so 389 truncates to the byte -123. n is larger, and
            // the result is 10 | 27 = 27.
            if (n > harmonicByte(i)) {
                return (byte) (n | i);
            }
            // (i + 1) * i is a product of consecutive integers and therefore even. Its square is a
            // multiple of 4, even after int wrap-around, so the remainder is 0 and the integer
            // division throws ArithmeticException, sending this case to the catch.
            if (n * i / ((((i + 1) * i) * (i + 1)) * i % 4) > computeMixedByte(n / 3, i * 4)) {
                return (byte) n;
            }
            return (byte) i;
        } catch (Exception e) {
            // Builds Fibonacci numbers up to index n in an array of |n| + 2 entries and returns
            // the middle entry. For n = 6, the array is 0,1,1,2,3,5,8,0 and f[4] = 3 is returned.
            int[] f = new int[(Math.abs(n) + 2)];
            f[0] = 0;
            f[1] = 1;
            for (int x = 2; x <= n; x++) {
                f[x] = f[x - 1] + f[x - 2];
            }
            return (byte) f[f.length / 2];
        }
    }

    /**
     * Returns 1 + 1/2 + ... + 1/n with one recursion level per term, so n must be non-negative.
     */
    double harmonicSum(int n) {
        if (n == 0) {
            return 0.0d;
        }
        return harmonicSum(n - 1) + (1.0d / ((double) n));
    }

    byte[] interleaveRandom(byte[] d, byte i) {
        // Produces an array twice as long, with each source byte followed by one randomByte value;
        // for example, {a, b} becomes {a, r1, b, r2}. (i % 2) % 1 is 0 for any int, so temp is
        // always written and read at index 0.
        byte[] result = new byte[(d.length * 2)];
        int x = 0;
        int y = 0;
        while (true) {
            try {
                byte[] temp = new byte[1];
                temp[(i % 2) % 1] = randomByte();
                int y2 = y + 1;
                System.arraycopy(d, x, result, y, 1);
                int y3 = y2 + 1;
                System.arraycopy(temp, (i % 2) % 1, result, y2, 1);
                y = y3;
                x++;
                int p = (int) Math.abs(Math.pow(randomByte() + 3, 7.0d));
                byte b = (byte) (i + 1);
                if ((i % 2) % 1 > p) {
                    System.out.println("Breaking: i: " + b + " P: " + p);
                    return d;
                }
                i = b;
            } catch (Exception e) {
                System.out.println("Exception 2");
                return result;
            }
        }
    }

    /**
     * Example: n = 4 gives 2.083 * 100 = 208, which is -48 as a byte. n = 54 gives the same value,
     * since only n % 50 terms are summed.
     */
    byte harmonicByte(int n) {
        return (byte) ((int) (harmonicSum(n % 50) * 100.0d));
    }

    @Override
    public void run() {
        byte first = randomByte();
        int quarter = randomByte() / 4;
        int n = first + quarter;
        Math.sqrt(quarter * first * n);
        for (; n > first; n /= 2) {
            for (; n < first; n--) {
                if (n >= 105) {
                    if (n > Math.pow(this.modulus / 4, 2.0d)) {
                        if (n % 2 == 1) {
                            n++;
                        }
                    } else {
                        int parity = n % 2;
                        int firstNext = first + 1;
                        if (parity == first * first * firstNext * firstNext % 4) {
                            Math.pow(n * 2 + 1, 2.0d);
                        } else {
                            Math.pow(n * 2 + 1, 2.0d);
                        }
                    }
                }
            }
            if (n >= 105) {
                if (n > Math.pow(this.modulus / 4, 2.0d)) {
                    if (n % 2 == 1) {
                        n++;
                    } else {
                        for (; n > first; n--) {
                            if (n >= 105) {
                                if (n > Math.pow(this.modulus / 4, 2.0d)) {
                                    if (n % 2 == 1) {
                                        n++;
                                    }
                                } else {
                                    int parity = n % 2;
                                    int firstNext = first + 1;
                                    if (parity == first * first * firstNext * firstNext % 4) {
                                        Math.pow(n * 2 + 1, 2.0d);
                                    } else {
                                        Math.pow(n * 2 + 1, 2.0d);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    int parity = n % 2;
                    int firstNext = first + 1;
                    if (parity == first * first * firstNext * firstNext % 4) {
                        Math.pow(n * 2 + 1, 2.0d);
                    } else {
                        Math.pow(n * 2 + 1, 2.0d);
                    }
                }
            }
        }
        int acc = randomByte();
        int limit = randomByte() / 4;
        // On a fresh instance, the passes with counter 0, 1 and 2 store a randomByte in state[1],
        // state[2] and state[3] and continue. The fourth pass derives the key, writes the file and
        // returns. state[0] is not set by this loop.
        while (true) {
            int previous = this.counter;
            int next = this.counter = previous + 1;
            if (previous < 3) {
                this.state[next] = randomByte();
                for (; n > 0; n--) {
                    Math.pow(n, 4.0d);
                }
                byte[] values = this.state;
                // n restarts from the state byte at (counter + 1) % 4.
                for (n = values[(this.counter + 1) % values.length]; n > limit; n--) {
                    if (n < 100) {
                        acc++;
                    } else if (n > Math.pow(this.modulus / 4, 2.0d)) {
                        if (n % 2 == 1) {
                            n++;
                        }
                    } else {
                        int parity = n % 2;
                        int limitNext = limit + 1;
                        double value;
                        if (parity != limit * limit * limitNext * limitNext % 4) {
                            float fSeriesSum = 0.0f;
                            for (; n > 0; n--) {
                                fSeriesSum = (float) (fSeriesSum + 1.0d / Math.pow(n, 4.0d));
                            }
                            if (!(100.0d - Math.pow(3.140000104904175d, 4.0d) / 90.0d / fSeriesSum * 100.0d < 1.0d)) {
                                continue;
                            }
                            value = -1.0d / Math.pow(n * 2 + 1, 2.0d);
                        } else {
                            value = acc + 1.0d / Math.pow(n * 2 + 1, 2.0d);
                        }
                        acc = (int) value;
                    }
                }
                continue;
            }
            // block and this.state are the same array, so random bytes written through block land
            // in the state that is later interleaved.
            byte[] block = this.state;
            try {
                // When the stored timestamp is 0, the package's first install time is used and
                // stored, so later runs reuse the same seed. If the package lookup fails, seedTime
                // stays at the stored 0.
                long timestamp = PreferenceStore.getTimestamp(appContext);
                this.seedTime = timestamp;
                if (timestamp == 0) {
                    this.seedTime = appContext.getPackageManager().getPackageInfo(appContext.getApplicationContext().getPackageName(), 0).firstInstallTime;
                    PreferenceStore.setTimestamp(appContext, this.seedTime);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            // a failing step derives the key block from the device key and the install time
            keyUpdate:
            {
                failure:
                {
                    fault:
                    {
                        int stepped;
                        step:
                        {
                            series:
                            {
                                int seriesSum;
                                try {
                                    byte current = this.state[acc % 4];
                                    int accNext = acc + 1;
                                    // acc * (acc + 1) is even, so its square mod 4 is 0 and 27 / 0
                                    // throws ArithmeticException; a negative acc would instead
                                    // fail the index on the line above. Either way the catch
                                    // breaks to fault, and control reaches the key derivation at
                                    // the end of keyUpdate.
                                    if (current < 27 / (acc * acc * accNext * accNext % 4)) {
                                        if (n < acc) {
                                            acc = accNext;
                                        } else if (n > Math.pow(this.modulus / 4, 2.0d)) {
                                            if (n % 2 == 1) {
                                                n++;
                                            } else {
                                                block[acc % 4] = randomByte();
                                            }
                                        }
                                    }
                                    this.state = block;
                                    if (limit >= n * acc / block[acc % 5]) {
                                        break series;
                                    }
                                    seriesSum = 0;
                                } catch (Exception e) {
                                    break fault;
                                }
                                while (true) {
                                    try {
                                        if (n <= 0) {
                                            if (100.0d - Math.pow(3.140000104904175d, 4.0d) / 90.0d / seriesSum * 100.0d < 1.0d) {
                                                acc = (int) (-1.0d / Math.pow(n * 2 + 1, 2.0d));
                                            }
                                            break;
                                        }
                                        seriesSum = (int) (seriesSum + 1.0d / Math.pow(n, 4.0d));
                                        n--;
                                        stepped = acc + 1;
                                    } catch (Exception e) {
                                        break fault;
                                    }
                                    try {
                                        block[acc % 4] = randomByte();
                                        acc = stepped;
                                    } catch (Exception e) {
                                        break step;
                                    }
                                }
                            }
                            int ratio;
                            try {
                                long timestamp = PreferenceStore.getTimestamp(appContext);
                                this.seedTime = timestamp;
                                if (timestamp == 0) {
                                    this.seedTime = appContext.getPackageManager().getPackageInfo(appContext.getApplicationContext().getPackageName(), 0).firstInstallTime;
                                    PreferenceStore.setTimestamp(appContext, this.seedTime);
                                }
                                ratio = (n % 3 * limit + 1) / this.state[acc % 4];
                            } catch (Exception e) {
                                break fault;
                            }
                            if (ratio == 27) {
                                stepped = acc + 1;
                                try {
                                    block[acc % 4] = randomByte();
                                    acc = stepped;
                                } catch (Exception e) {
                                    break step;
                                }
                            }
                            int accNext;
                            try {
                                if (!isPiSeriesClose(n * limit / acc)) {
                                    break keyUpdate;
                                }
                                byte current = this.state[acc % 4];
                                accNext = acc + 1;
                                if (limit >= n * acc / (current / (acc * acc * accNext * accNext % 4))) {
                                    break keyUpdate;
                                }
                            } catch (Exception e) {
                                break fault;
                            }
                            try {
                                block[acc % 4] = (byte) (accNext - n);
                                acc = accNext;
                                break keyUpdate;
                            } catch (Exception e) {
                                acc = accNext;
                                break failure;
                            }
                        }
                        acc = stepped;
                    }
                }
                // The device key bytes come first, followed by the seed time as converted by
                // longToBytes.
                byte[] lastfm = ByteUtils.longToBytes(this.seedTime);
                keyBlock = ByteUtils.concat(DeviceUtils.getKeyBytes(appContext), lastfm);
            }
            // acc % 8914 is narrowed to a byte and only sets the starting value of
            // interleaveRandom's counter.
            byte[] bytes = interleaveRandom(block, (byte) (acc % 8914));
            // Both arguments are narrowed to bytes first; for example, acc 300 becomes 44.
            byte[] bytes2 = {computeMixedByte((byte) acc, (byte) limit)};
            byte[] withMixed = ByteUtils.concat(bytes2, bytes);
            // The one-byte array is reused for the trailing byte, which holds the truncated
            // harmonic sum of limit; for example, limit 4 gives 2.
            bytes2[0] = (byte) (int) harmonicSum(limit);
            byte[] bytes3 = ByteUtils.concat(withMixed, bytes2);
            // The first encryption is keyed by the hex string of keyBlock over the framed block.
            // Only the range 2 to 8 of its output is kept, then padded with random bytes.
            byte[] encrypted = AesUtils.encrypt(ByteUtils.bytesToHex(keyBlock, false), bytes3);
            byte[] encrypted2 = ByteUtils.padWithRandomBytes(ByteUtils.copyRange(encrypted, 2, 8));
            // keyBlock is narrowed to its first 16 bytes inside this call, and the narrowed array
            // is both the second encryption's key and the array fillRandom wipes later.
            // scrambleBlock's fixed index 32 expects 32 decoded bytes.
            byte[] scrambled = scrambleBlock(ByteUtils.hexToBytes(ByteEncoder.encode(AesUtils.encryptBytes(keyBlock = ByteUtils.copyRange(keyBlock, 0, 16), encrypted2))));
            FileOutputStream fos = null;
            // A FileNotFoundException or IOException is swallowed, so run still wipes its buffers
            // and notifies the listener with no file written. Any other Throwable is rethrown
            // after closing and skips both steps. FileOutputStream replaces an existing file of
            // the same name.
            try {
                File toBeWritten = new File(appContext.getFilesDir(), fileName);
                fos = new FileOutputStream(new File(toBeWritten.getPath()));
                fos.write(scrambled, 0, scrambled.length);
                fos.close();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e6) {
                    }
                }
            } catch (FileNotFoundException e7) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e8) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            } catch (Throwable th) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e9) {
                    }
                }
                throw th;
            }
            // Key material, state and written bytes are overwritten with random bytes before the
            // method returns.
            ByteUtils.fillRandom(keyBlock);
            ByteUtils.fillRandom(this.state);
            ByteUtils.fillRandom(scrambled);
            if (listener != null) {
                listener.onGenThreadCompleted(33);
                return;
            }
            return;
        }
    }
}
