/*
 * Forwards every click to a shared Listener along with the callbackId fixed at construction, so
 * one listener can tell several clicked views apart by id.
 */
package com.mitanix.baseapp.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    final Listener listener;

    final int callbackId;

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        listener._internalCallbackOnClick(callbackId, arg0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int callbackId, android.view.View view);
    }
}
