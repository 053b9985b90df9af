/*
 * Turns vertical drags on one view into a dismiss gesture. Touches are watched through
 * View.OnTouchListener and only claimed once a drag passes the touch slop, runs more vertical than
 * horizontal and the callback allows it. While claimed the view follows the finger and fades; on
 * release it either animates away and then calls onDismiss, or animates back. mSwiping carries the
 * state from MOVE to UP or CANCEL, and mDownX and mDownY hold the DOWN point of the current
 * gesture.
 */
package com.yn.mini.ninja.View;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 把View上下划走（超过高度的三分之一）后回调onDismiss；划得不够就弹回。没有划动时触摸照常交给View（点击仍有效）。
 */
public class SwipeToDismissListener implements View.OnTouchListener {
    /**
     * Length of the dismiss and spring-back animations, in milliseconds.
     */
    private static final int DURATION = 200;

    public interface DismissCallback {
        /**
         * Asked once per gesture, at the moment a swipe would start; returning false lets the
         * touch go on to the view as usual.
         */
        boolean canDismiss(Object token);

        /**
         * Called after the slide-out animation ends, with the view and the token given to the
         * constructor.
         */
        void onDismiss(View view, Object token);
    }

    private View mView;
    private Object mToken;
    private DismissCallback mCallback;
    private int mSlop;
    private float mDownX, mDownY;
    private boolean mSwiping;

    public SwipeToDismissListener(View view, Object token, DismissCallback callback) {
        mView = view;
        mToken = token;
        mCallback = callback;
        // Smallest move, in pixels, that the platform treats as a drag on this device.
        mSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so that moving the view with translationY does
                // not shift the reference point.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mSwiping = false;
                // Returning false lets the view receive DOWN too, so a tap without a swipe still
                // clicks.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mDownY;
                // Example: with a slop of 16, dy 20 and dx 5 start a swipe, while dy 20 with dx 25
                // does not; a later MOVE may still start one once dy outgrows dx.
                if (!mSwiping && Math.abs(dy) > mSlop && Math.abs(dy) > Math.abs(event.getRawX() - mDownX)
                        && mCallback.canDismiss(mToken)) {
                    mSwiping = true;
                    // Stops a parent, such as a scrolling list, from taking over the gesture once
                    // the swipe has started.
                    if (mView.getParent() != null) mView.getParent().requestDisallowInterceptTouchEvent(true);
                    // 取消View上的按下状态，避免抬手时触发点击
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    mView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    mView.setTranslationY(dy);
                    // Example: at height 300 and dy 150 the alpha is 0.5, and from 300 px on it is
                    // 0; the Math.max(1, …) keeps a zero height from dividing by zero.
                    mView.setAlpha(Math.max(0f, 1f - Math.abs(dy) / Math.max(1, mView.getHeight())));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mSwiping) {
                    return false;
                }
                mSwiping = false;
                float moved = event.getRawY() - mDownY;
                // Example: at height 300 a release at 120 px passes the 100 px threshold and
                // dismisses, while 80 px springs back; a CANCEL always springs back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > mView.getHeight() / 3f) {
                    // The view slides a full height further in the swipe direction while fading
                    // out, and onDismiss runs only when that animation ends.
                    mView.animate().translationY(moved > 0 ? mView.getHeight() : -mView.getHeight()).alpha(0)
                            .setDuration(DURATION).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onDismiss(mView, mToken);
                        }
                    }).start();
                } else {
                    mView.animate().translationY(0).alpha(1).setDuration(DURATION).start();
                }
                // Consuming the release keeps a swipe from ending as a click on the view.
                return true;
        }
        return false;
    }
}
