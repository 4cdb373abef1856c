/*
 * Sent with every reader session event and stored in each OrigoOpeningResult.
 */
package com.selbevia.origo.api.ble;

/**
 * What started an opening: a tap of the phone, a twist of the wrist, or the application itself.
 */
public enum OrigoOpeningType {
    TAP,
    TWIST_AND_GO,
    APPLICATION_SPECIFIC
}
