// Stand-in for com.decoder.state.BlockCipherState, the shared state of the block decoder that
// com.selbevia.origo.network.tls.TlsConfig calls. Plain shape with the called members only: it
// decodes nothing (the project's encoded strings stay hidden).
package com.decoder.state;

public final class BlockCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private BlockCipherState() {
    }

    public static void prepareKey(int[] key) {
    }

    public static int roundFunction(int value) {
        return 0;
    }
}
