/*
 * Derives a 16-byte storage key from bytes produced by worker threads, after checking the device
 * for root indicators and ending the process if any are found. deriveKey starts NumberUtil,
 * KeyRefresher and LoopWorker threads and blocks on a latch of four. Each onPacket, onAck, onError
 * and onStatus call counts the latch down once; onPacket also starts the StorageWorker whose
 * result is read, and onStatus sets the five seeds. The seeds decide which result bytes land where
 * in keyBuffer. A static volatile cache, written by getKey(true) and cleared by clearCachedKey,
 * lets later derivations skip all of this.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;

import javax.security.auth.x500.X500Principal;

final class RootCheckKeyProvider implements CallbackListener {
    /**
     * Static, so one cached key is shared by all providers; deriveKey returns this same array
     * without copying it.
     */
    private static volatile byte[] cachedKey = null;
    private Context context = null;
    private StorageWorker worker;
    /**
     * Holds 32 bytes although only the first 16 are returned; the seed-derived indexes must stay
     * within 0 to 31.
     */
    private byte[] keyBuffer = new byte[32];
    private CountDownLatch readyLatch;
    private int seedA;
    private int seedB;
    private int seedC;
    private int seedD;
    private int seedE;

    static {
        new X500Principal("CN=Android Debug,O=Android,C=US");
    }

    RootCheckKeyProvider(Context context) {
        this.context = context;
    }

    private static boolean isTestBuild() {
        String tags = Build.TAGS;
        // A build whose TAGS contain test-keys counts as compromised.
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        // The device counts as rooted if any one of these fixed paths exists.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasSuViaShell() {
        BufferedReader reader = null;
        Process process = null;
        String readLine;
        try {
            // Runs which su, and a first output line means su was found. If the command cannot be
            // run or read, the catch treats that as not found and returns false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            readLine = reader.readLine();
        } catch (Throwable th) {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                }
            }
            return false;
        }
        if (readLine != null) {
            process.destroy();
            try {
                reader.close();
            } catch (IOException e) {
            }
            return true;
        }
        process.destroy();
        try {
            reader.close();
        } catch (IOException e2) {
        }
        return false;
    }

    static synchronized void clearCachedKey() {
        if (cachedKey != null) {
            // The cache is filled with random bytes; fillRandom returns null, so the cache is also
            // cleared and deriveKey derives the key again.
            cachedKey = ByteUtils.fillRandom(cachedKey);
        }
    }

    private byte[] deriveKey() {
        // Without a context, a fresh 16-byte array is returned, with no integrity check and no
        // threads.
        if (this.context == null) {
            return new byte[16];
        }
        // A cached key short-circuits everything, including the root check.
        if (cachedKey != null) return cachedKey;
        enforceIntegrity();
        // Created before any thread starts, because the callbacks count it down; it needs four
        // callback calls in total.
        this.readyLatch = new CountDownLatch(4);
        NumberUtil arrayGen = new NumberUtil();
        KeyRefresher keyRefresher = new KeyRefresher();
        LoopWorker storageWorker = new LoopWorker();
        arrayGen.context = this.context;
        arrayGen.listener = this;
        new Thread(arrayGen).start();
        keyRefresher.context = this.context;
        keyRefresher.store = this;
        new Thread(keyRefresher).start();
        storageWorker.context = this.context;
        storageWorker.listener = this;
        new Thread(storageWorker).start();
        try {
            // If the wait is interrupted, the stack trace is printed and derivation continues with
            // whatever the workers have produced.
            this.readyLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Sixteen assignments copy four bytes from each of the four worker results into keyBuffer,
        // at positions NumberUtil computes from the seeds. onStatus must already have set the
        // seeds, and this.worker is set only by onPacket. Changing any index or source changes the
        // key.
        this.keyBuffer[NumberUtil.toIndex(this.seedB)] = arrayGen.result[NumberUtil.toIndex(this.seedC)];
        this.keyBuffer[NumberUtil.tripleIndex(this.seedA, this.seedB, this.seedC)] = arrayGen.result[NumberUtil.toOffset(this.seedD) + 1];
        this.keyBuffer[NumberUtil.tripleIndex(this.seedA, this.seedB, this.seedC) + NumberUtil.tripleIndex(this.seedD, this.seedE, this.seedC)] = arrayGen.result[NumberUtil.toPosition(this.seedA) - 3];
        this.keyBuffer[NumberUtil.pairIndex(this.seedB, this.seedC) * 2] = arrayGen.result[NumberUtil.toOffset(this.seedA) + 5];
        this.keyBuffer[(NumberUtil.pairIndex(this.seedB, this.seedC) * 2) + NumberUtil.toOffset(this.seedA)] = keyRefresher.result[NumberUtil.toIndex(this.seedC)];
        this.keyBuffer[NumberUtil.toOffset(this.seedA)] = keyRefresher.result[NumberUtil.toOffset(this.seedE) + 1];
        this.keyBuffer[NumberUtil.tripleIndex(this.seedA, this.seedB, this.seedC) + NumberUtil.toOffset(this.seedD)] = keyRefresher.result[NumberUtil.toPosition(this.seedA) - 3];
        this.keyBuffer[NumberUtil.pairIndex(this.seedB, this.seedC) + 3] = keyRefresher.result[NumberUtil.pairIndex(this.seedD, this.seedA)];
        this.keyBuffer[NumberUtil.tripleIndex(this.seedA, this.seedB, this.seedC) + 6] = storageWorker.result[NumberUtil.toIndex(this.seedC)];
        this.keyBuffer[NumberUtil.toPosition(this.seedE) * 2] = storageWorker.result[NumberUtil.toOffset(this.seedE) + 1];
        this.keyBuffer[NumberUtil.toOffset(this.seedE) + NumberUtil.toOffset(this.seedD)] = storageWorker.result[NumberUtil.tripleIndex(this.seedA, this.seedD, this.seedE)];
        this.keyBuffer[NumberUtil.pairIndex(this.seedB, this.seedC)] = storageWorker.result[NumberUtil.toOffset(this.seedA) + 5];
        this.keyBuffer[NumberUtil.toPosition(this.seedD)] = this.worker.result[NumberUtil.toIndex(this.seedC)];
        this.keyBuffer[(NumberUtil.pairIndex(this.seedB, this.seedC) + 6) - NumberUtil.toOffset(this.seedA)] = this.worker.result[NumberUtil.toOffset(this.seedD) + NumberUtil.toOffset(this.seedE)];
        this.keyBuffer[(NumberUtil.toPosition(this.seedD) + 7) + NumberUtil.toOffset(this.seedD)] = this.worker.result[NumberUtil.toOffset(this.seedA) + 3];
        this.keyBuffer[NumberUtil.pairIndex(this.seedB, this.seedC) / 2] = this.worker.result[NumberUtil.toPosition(this.seedD) - 1];
        // The source bytes are overwritten with random bytes once copied; keyBuffer itself is kept
        // until wipeBuffer.
        ByteUtils.fillRandom(arrayGen.result);
        ByteUtils.fillRandom(keyRefresher.result);
        ByteUtils.fillRandom(storageWorker.result);
        ByteUtils.fillRandom(this.worker.result);
        return ByteUtils.copyRange(this.keyBuffer, 0, 16);
    }

    private static boolean isDeviceCompromised() {
        return isTestBuild() || hasSuBinary() || hasSuViaShell();
    }

    private void enforceIntegrity() {
        if (isDeviceCompromised()) {
            // notify listeners, stop the service and terminate the process on a rooted device
            TamperNotifier.notifyTamper(this.context, 56);
            TaptapService.shutdown();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onPacket(int length, byte[] packet) {
        // The StorageWorker is started and the latch counted down at once, without waiting for
        // that thread to finish.
        this.worker = new StorageWorker();
        this.worker.context = this.context;
        this.worker.listener = this;
        new Thread(this.worker).start();
        this.readyLatch.countDown();
    }

    @Override
    public void onAck(int length, byte[] command) {
        this.readyLatch.countDown();
    }

    @Override
    public void onError(int length, byte[] error) {
        this.readyLatch.countDown();
    }

    @Override
    public void onStatus(int code, byte[] artifact, int seedA2, int seedB2, int seedC2, int seedD2, int seedE2) {
        // Each seed is offset to be at least 2, 3, 4 or 5. Math.abs of Integer.MIN_VALUE stays
        // negative, so that one input yields a negative seed.
        this.seedA = Math.abs(seedA2) + 2;
        this.seedE = Math.abs(seedE2) + 2;
        this.seedB = Math.abs(seedB2) + 3;
        this.seedC = Math.abs(seedC2) + 4;
        this.seedD = Math.abs(seedD2) + 5;
        this.readyLatch.countDown();
    }

    void wipeBuffer() {
        // Afterwards keyBuffer is null, so a later deriveKey that is not served from the cache
        // throws NullPointerException at its first keyBuffer write.
        ByteUtils.fillRandom(this.keyBuffer);
        this.keyBuffer = null;
    }

    /**
     * Derives the storage key; when the flag is set the key is also cached.
     */
    byte[] getKey(boolean fragmentRemove) {
        // With true, the new key replaces the static cache, so later calls on any provider return
        // it until clearCachedKey runs. With false, the cache is left unchanged, but deriveKey
        // still returns an existing cached key.
        if (fragmentRemove) {
            cachedKey = deriveKey();
            return cachedKey;
        }
        return deriveKey();
    }
}
