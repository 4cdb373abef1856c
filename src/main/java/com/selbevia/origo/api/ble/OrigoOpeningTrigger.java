/*
 * Base of the opening gestures. Each subclass names its OrigoOpeningType, and the enabled flag
 * starts false until setEnabled(true) is called.
 */
package com.selbevia.origo.api.ble;

import android.content.Context;

/**
 * A gesture that opens the nearest reader while scanning, when enabled.
 */
public abstract class OrigoOpeningTrigger {
    /**
     * Protected so that subclasses can reach the context they were built with.
     */
    protected final Context context;
    private boolean enabled;

    protected OrigoOpeningTrigger(Context context) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public abstract OrigoOpeningType getOpeningType();
}
