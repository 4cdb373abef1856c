/*
 * Immutable pair of what started an opening and how it ended. It is Serializable so that
 * OrigoReaderConnectionController can put it in a broadcast Intent as an extra.
 */
package com.selbevia.origo.api.ble;

import java.io.Serializable;

/**
 * The result of a finished session with a reader.
 */
public final class OrigoOpeningResult implements Serializable {
    private final OrigoOpeningType openingType;
    private final OrigoOpeningStatus openingStatus;

    public OrigoOpeningResult(OrigoOpeningType openingType, OrigoOpeningStatus openingStatus) {
        this.openingType = openingType;
        this.openingStatus = openingStatus;
    }

    public OrigoOpeningType getOpeningType() {
        return openingType;
    }

    public OrigoOpeningStatus getOpeningStatus() {
        return openingStatus;
    }
}
