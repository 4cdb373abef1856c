// Stand-in for com.cipher.state.FeistelState, the shared state of the string decoder that
// com.selbevia.origo.network.ApiClient calls. Plain shape with the called members only: it decodes
// nothing (the project's encoded strings stay hidden).
package com.cipher.state;

public final class FeistelState {
    public static final Object LOCK = new Object();
    public static int index;
    public static int left;
    public static int right;

    private FeistelState() {
    }

    public static void reverseKeys(int[] keys) {
    }

    public static int roundFunction(int value) {
        return 0;
    }
}
