/*
 * Trigger whose openings report TAP. Like every trigger, it starts disabled until setEnabled(true)
 * is called.
 */
package com.selbevia.origo.api.ble;

import android.content.Context;

/**
 * Opens a reader when the phone is held to it.
 */
public final class OrigoTapOpeningTrigger extends OrigoOpeningTrigger {
    public OrigoTapOpeningTrigger(Context context) {
        super(context);
    }

    @Override
    public OrigoOpeningType getOpeningType() {
        return OrigoOpeningType.TAP;
    }
}
