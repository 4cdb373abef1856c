/*
 * Lets a binding hand out one small View.OnClickListener per clickable view while keeping all
 * click handling in its own _internalCallbackOnClick.
 */
package com.mitanix.feature_reservation.generated.callback;

import android.view.View;

/**
 * Forwards a click to the shared listener along with the fixed position, so one listener can tell
 * its sources apart.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener listener;
    final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed at construction, so a listener always reports the same source.
        listener._internalCallbackOnClick(position, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int position, View view);
    }
}
