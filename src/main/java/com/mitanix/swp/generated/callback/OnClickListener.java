/*
 * Turns a View click into a call on a Listener, passing the callbackId fixed at construction ahead
 * of the clicked view.
 */
package com.mitanix.swp.generated.callback;

/**
 * Forwards a click to the shared Listener along with callbackId, so a single binding can dispatch
 * many click sources.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int callbackId;
    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The view passes through as given, and nothing is kept between clicks.
        listener._internalCallbackOnClick(
            callbackId,
            callbackArg_0);
    }
    /**
     * The sourceId received is the constructor's callbackId.
     */
    public interface Listener {
        void _internalCallbackOnClick(int callbackId, android.view.View arg0);
    }
}
