/*
 * Adapts CompoundButton's checked-change callback to a single Listener method that also gets an
 * int. Each wrapper keeps its listener and position for its whole life.
 */
package com.mitanix.component_access.generated.callback;

import android.widget.CompoundButton;

/**
 * Forwards a checked-state change to the shared listener, tagged with the fixed position so one
 * listener can serve many views and tell them apart.
 */
public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * One listener may be shared by many wrappers, each with its own position.
     */
    final Listener listener;
    final int position;

    public OnCheckedChangeListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The position passed is the one fixed at construction, not anything derived from the
        // button.
        listener._internalCallbackOnCheckedChanged(position, button, checked);
    }

    /**
     * Implementations branch on position: a wrapper built with 2 reports 2 for every toggle of its
     * button.
     */
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int position, CompoundButton button, boolean checked);
    }
}
