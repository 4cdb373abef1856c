/*
 * Adapts Android's check-change callback into one call on a Listener, which gets the wrapper's
 * callbackId first and then the button and its new checked state.
 */
package com.mitanix.swp.generated.callback;

/**
 * Forwards a CompoundButton check change to the shared Listener, tagged with callbackId so one
 * listener can serve several views and tell them apart.
 */
public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * Both fields are final and set only in the constructor, so a wrapper's routing cannot change
     * after it is created.
     */
    final Listener listener;
    final int callbackId;
    public OnCheckedChangeListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The button and the checked flag pass through unchanged and in their original order.
        listener._internalCallbackOnCheckedChanged(
            callbackId,
            callbackArg_0, callbackArg_1);
    }
    /**
     * Implemented by a binding class; callbackId is the value passed to the constructor,
     * unchanged.
     */
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int callbackId, android.widget.CompoundButton arg0, boolean arg1);
    }
}
