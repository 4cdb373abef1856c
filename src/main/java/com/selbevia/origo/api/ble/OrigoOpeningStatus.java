/*
 * The controller sends SUCCESS inside a closed event's result and sends MISSING_KEY alone in a
 * failed event.
 */
package com.selbevia.origo.api.ble;

/**
 * How an opening ended.
 */
public enum OrigoOpeningStatus {
    SUCCESS,
    MISSING_KEY,
    READER_FAILURE
}
