/*
 * Receives what OrigoReaderConnectionCallback decodes: opened with its trigger, closed with the
 * full result, or failed with the trigger and the reason.
 */
package com.selbevia.origo.api.ble;

/**
 * Events of a session with a door reader.
 */
public interface OrigoReaderConnectionListener {
    void onReaderConnectionOpened(OrigoReader reader, OrigoOpeningType openingType);

    void onReaderConnectionClosed(OrigoReader reader, OrigoOpeningResult openingResult);

    void onReaderConnectionFailed(OrigoReader reader, OrigoOpeningType openingType,
                                  OrigoOpeningStatus openingStatus);
}
