// Stand-in for com.decoder.state.XorDecoderState, the shared state of the string decoder that
// com.selbevia.origo.network.tls.TlsConfig calls. Plain holder of the called members only; it
// decodes nothing.
package com.decoder.state;

public final class XorDecoderState {
    public static final Object lock = new Object();
    public static int index;

    private XorDecoderState() {
    }
}
