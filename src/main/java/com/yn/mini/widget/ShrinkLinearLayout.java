/*
 * LinearLayout that scales to 90 % on press and back on release or cancel, 150 ms each way. It
 * exposes that duration so callers can delay their click action until the press animation ends.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 按下时缩小、抬起时恢复的LinearLayout；点击回调要等getLeastDuration()毫秒，让动画先做完
 */
public class ShrinkLinearLayout extends LinearLayout {
    private static final int DURATION = 150;
    private static final float SCALE = 0.9f;

    public ShrinkLinearLayout(Context context) {
        super(context);
    }

    public ShrinkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLeastDuration() {
        return DURATION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new animate() call on the same properties replaces the running one, so a quick
                // tap shrinks and grows without jumping.
                animate().scaleX(SCALE).scaleY(SCALE).setDuration(DURATION).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                break;
        }
        // The animation does not change the return value; click handling and consumption stay with
        // LinearLayout.
        return super.onTouchEvent(event);
    }
}
