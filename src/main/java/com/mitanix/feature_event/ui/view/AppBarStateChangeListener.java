/*
 * Turns AppBarLayout offset callbacks into three states and reports only the changes between them.
 * An offset of 0 is EXPANDED, an absolute offset at or beyond the total scroll range is COLLAPSED,
 * and anything in between is IDLE. currentState keeps the last state, so repeated offsets with the
 * same state fire no callback.
 */
package com.mitanix.feature_event.ui.view;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first offset in mid-range reports nothing, while a first offset of 0
     * reports EXPANDED.
     */
    private State currentState = State.IDLE;
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
