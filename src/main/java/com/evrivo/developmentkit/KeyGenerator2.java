/*
 * Builds a 16-byte key from two seed sources that each run on their own thread. generateKey starts
 * both sources and waits on a latch of two until each callback counts down. It then joins the
 * first 8 bytes of each source's buffer.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

final class KeyGenerator2 implements EntropyListener {

    private SeedTask sourceOne;
    private SeedBlockBuilder sourceTwo;
    private byte[] key;
    private CountDownLatch doneLatch;

    KeyGenerator2() {
        key = new byte[32];
    }

    byte[] generateKey(Context context) {
        if (context == null) {
            // Without a context, a new 16-byte array is returned and neither source is started.
            return new byte[16];
        }

        doneLatch = new CountDownLatch(2);

        sourceOne = new SeedTask();
        sourceTwo = new SeedBlockBuilder();

        // The callback targets are static fields, so they are set to this instance before each
        // thread starts.
        SeedTask.reporter = this;
        new Thread(sourceOne).start();

        SeedBlockBuilder.sink = this;
        new Thread(sourceTwo).start();

        try {
            doneLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        key = ByteArrays.concat(
                ByteArrays.copyRange(sourceOne.buffer, 0, 8), 
                ByteArrays.copyRange(sourceTwo.block, 0, 8) 
        );

        return ByteArrays.copyRange(key, 0, 16);
    }

    @Override
    public void onEntropyA(int length, byte[] buffer) {
        doneLatch.countDown();

    }

    @Override
    public void onEntropyB(int length, byte[] buffer) {
        doneLatch.countDown();
    }

}
