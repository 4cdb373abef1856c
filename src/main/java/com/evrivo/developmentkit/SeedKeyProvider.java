/*
 * Produces a 16-byte key by running SeedGenerator and ByteBlockTask on two threads. It waits for
 * both callbacks, then joins eight bytes from each buffer.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

final class SeedKeyProvider implements EntropyListener {

    private SeedGenerator firstGenerator;
    private ByteBlockTask secondGenerator;
    private byte[] key = new byte[32];
    /**
     * Created with a count of 2, one per callback, so generateKey continues only after both
     * workers report.
     */
    private CountDownLatch latch;

    @Override
    public void onSeedReady(int type, byte[] data) {
        this.latch.countDown();
    }

    @Override
    public void onEntropyReady(int type, byte[] data) {
        this.latch.countDown();
    }

    byte[] generateKey(Context context) {
        // Without a context, no threads are started and a fresh 16-byte array is returned.
        if (context == null) {
            return new byte[16];
        }
        this.latch = new CountDownLatch(2);

        this.firstGenerator = new SeedGenerator();
        this.secondGenerator = new ByteBlockTask();
        // The listeners are static fields, so each is assigned before its thread starts and is in
        // place when that thread calls back.
        SeedGenerator.listener = this;
        (new Thread(this.firstGenerator)).start();
        ByteBlockTask.callback = this;
        (new Thread(this.secondGenerator)).start();

        try {
            this.latch.await();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        this.key = ByteArrays.concat(
                ByteArrays.copyRange(this.firstGenerator.buffer, 0, 8),
                ByteArrays.copyRange(this.secondGenerator.data, 0, 8));

        return ByteArrays.copyRange(this.key, 0, 16);
    }
}
