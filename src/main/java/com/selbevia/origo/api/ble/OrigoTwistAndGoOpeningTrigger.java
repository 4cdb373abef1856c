/*
 * Trigger whose openings report TWIST_AND_GO. It stays disabled until setEnabled(true) is called
 * on it.
 */
package com.selbevia.origo.api.ble;

import android.content.Context;

/**
 * Opens the nearest reader when the phone is twisted.
 */
public final class OrigoTwistAndGoOpeningTrigger extends OrigoOpeningTrigger {
    public OrigoTwistAndGoOpeningTrigger(Context context) {
        super(context);
    }

    @Override
    public OrigoOpeningType getOpeningType() {
        return OrigoOpeningType.TWIST_AND_GO;
    }
}
