/*
 * Turns a View click into a call on a shared Listener, passing the fixed source id given at
 * construction so one listener can tell apart the views it serves.
 */
package com.mitanix.feature_tutorial.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        this.mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View view);
    }
}
