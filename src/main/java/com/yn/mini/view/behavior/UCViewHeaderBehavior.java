/*
 * Collapses a header view as the content below it scrolls up. Each upward nested pre-scroll shifts
 * the header by translationY and reports that much as consumed, so the list only starts scrolling
 * once the header is fully off. The header reference is captured in onLayoutChild for isClosed and
 * openPager to use. Downward scrolls are never consumed, so the header only comes back through
 * openPager's 300 ms animation.
 */
package com.yn.mini.view.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 新闻页头部的Behavior：列表往上滚时头部跟着上移直到收起（closed），openPager把头部移回原处
 */
public class UCViewHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    private static final int DURATION = 300;
    private View mHeader;

    public UCViewHeaderBehavior() {
    }

    public UCViewHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // Stored so isClosed and openPager can act outside scroll callbacks. Returning false keeps
        // the default layout.
        mHeader = child;
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only vertical nested scrolls are accepted, so horizontal ones get no pre-scroll calls.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // 只在上滚且头部未完全收起时由头部消费位移
        if (dy > 0 && !isClosed()) {
            // Clamps at minus the height. E.g. height 200, translation -150 and dy 80 give -200
            // rather than -230, and consumed[1] becomes 50, so the remaining 30 px go to the list.
            float y = Math.max(-child.getHeight(), child.getTranslationY() - dy);
            consumed[1] = (int) (child.getTranslationY() - y);
            child.setTranslationY(y);
        }
    }

    public boolean isClosed() {
        // The height check keeps an unmeasured header (height 0, translation 0) from counting as
        // closed.
        return mHeader != null && mHeader.getHeight() > 0 && mHeader.getTranslationY() <= -mHeader.getHeight();
    }

    public void openPager() {
        if (mHeader != null) {
            mHeader.animate().translationY(0).setDuration(DURATION).start();
        }
    }
}
