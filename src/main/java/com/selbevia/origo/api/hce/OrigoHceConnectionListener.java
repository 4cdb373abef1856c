/*
 * Callbacks that OrigoHceConnectionCallback makes for opened events, closed events with a session
 * code, and info events.
 */
package com.selbevia.origo.api.hce;

import com.selbevia.origo.api.OrigoReaderConnectionInfoType;

/**
 * Events of an NFC session with a reader.
 */
public interface OrigoHceConnectionListener {
    void onHceSessionOpened();

    void onHceSessionClosed(int sessionCode);

    void onHceSessionInfo(OrigoReaderConnectionInfoType hceConnectionInfoType);
}
