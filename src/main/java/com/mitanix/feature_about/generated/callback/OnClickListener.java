/*
 * A view click reaches onClick, which forwards the view and the fixed callbackId to the shared
 * Listener, so _internalCallbackOnClick has to branch on that id.
 */
package com.mitanix.feature_about.generated.callback;

import android.view.View;

/**
 * Adapts a platform click to a shared listener, tagging each click with the id it was built with
 * so one listener can serve many views.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener listener;
    /**
     * Passed unchanged on every click, so each instance always reports the same id.
     */
    final int callbackId;

    public OnClickListener(Listener listener, int id) {
        this.listener = listener;
        this.callbackId = id;
    }
    @Override
    public void onClick(View callbackArg_0) {
        listener._internalCallbackOnClick(this.callbackId, callbackArg_0);
        return;
    }

    public interface Listener {
        public void _internalCallbackOnClick(int callbackId, View view);
    }
}
