// Stand-in for com.cipher.state.XorState, the shared state of the string decoder that
// com.selbevia.origo.api.location.LocationProvider calls. Plain holder of the called members only;
// it decodes nothing.
package com.cipher.state;

public final class XorState {
    public static final Object LOCK = new Object();
    public static int index;
    public static int key;

    private XorState() {
    }
}
