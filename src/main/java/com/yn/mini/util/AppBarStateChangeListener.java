/*
 * Turns the AppBarLayout's vertical offset into one of three states and calls onStateChanged only
 * when the state differs from the previous one. Offset 0 is expanded, an offset of the full scroll
 * range or more is collapsed, and any position between is idle.
 */
package com.yn.mini.util;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout展开、折叠状态的监听，状态变化时才回调
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so the first expanded or collapsed offset reported triggers a callback.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // Example: range 200 and offset -50 give 0.25 (IDLE); a range of 0 yields 0 instead of
        // dividing by zero.
        float percentage = range == 0 ? 0 : Math.abs(verticalOffset) * 1f / range;
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= range) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Repeated offsets in the same state give no callback, so the percentage is only delivered
        // at a transition, e.g. not for each offset while idle.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, percentage);
        }
    }

    /**
     * @param percentage 折叠的比例，0为完全展开，1为完全折叠
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, float percentage);
}
