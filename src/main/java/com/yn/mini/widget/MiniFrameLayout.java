/*
 * FrameLayout whose touch interception can be forced on by a flag. Otherwise it behaves as usual.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * setShouldIntercept(true)时拦下触摸，不交给子View
 */
public class MiniFrameLayout extends FrameLayout {
    private boolean mShouldIntercept;

    public MiniFrameLayout(Context context) {
        super(context);
    }

    public MiniFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        mShouldIntercept = shouldIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is true, children stop receiving the gesture, and a child already holding
        // it gets ACTION_CANCEL.
        return mShouldIntercept || super.onInterceptTouchEvent(ev);
    }
}
