/*
 * Intercepts a vertical drag in normal mode, turns finger movement into a clamped percent of the
 * final distance and pushes every change to the attached ScrollStateListeners. On release it
 * animates the percent to 1 or 0 over 200 ms, sends onEndScroll and switches mode. The page
 * listener is told only when the mode actually changes. Dragging starts only in normal mode, so
 * once in news mode the view stays there until back2Normal is called.
 */
package com.yn.mini.widget.root;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻样式首页的根布局：竖向上拉把新闻列表拉到顶部（模式3），松手时过半则展开，否则回到正常（模式1）。
 * 拉动的比例（0正常到1展开）通过ScrollStateListener分发给各层布局。
 */
public class UCRootView extends FrameLayout {
    public static final int MODE_NORMAL = 1;
    public static final int MODE_NEWS = 3;

    public interface ScrollStateListener {
        void onScroll(float percent);

        void onStartScroll(int direction);

        void move(float deltaX, float deltaY);

        void onEndScroll();
    }

    public interface OnUCRootViewPageScrolledListener {
        void onPageChanged(int moveToPage);
    }

    /**
     * Notified in insertion order; attachScrollStateListener skips duplicates.
     */
    private final List<ScrollStateListener> mScrollStateListeners = new ArrayList<>();
    private OnUCRootViewPageScrolledListener mPageScrolledListener;
    /**
     * mFinalY is the pull length that maps to percent 1. Zero or less means the view height is
     * used instead.
     */
    private int mFinalX, mFinalY;
    private int mMode = MODE_NORMAL;
    /**
     * Always within 0..1 after setPercent.
     */
    private float mPercent;
    /**
     * The down point is used for the slop test and the last Y for per-move deltas.
     */
    private float mDownX, mDownY, mLastY;
    private boolean mDragging;
    private final int mTouchSlop;

    public UCRootView(Context context) {
        this(context, null);
    }

    public UCRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum movement, in pixels, before a gesture counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachScrollStateListener(ScrollStateListener listener) {
        if (!mScrollStateListeners.contains(listener)) {
            mScrollStateListeners.add(listener);
        }
    }

    public void setUcRootViewPageScrolledListener(OnUCRootViewPageScrolledListener listener) {
        mPageScrolledListener = listener;
    }

    public void setFinalDistance(int x, int y) {
        mFinalX = x;
        mFinalY = y;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * 回到正常状态（新闻列表在头部下面）
     */
    public void back2Normal() {
        // Sets the percent first so listeners reset their layouts, then the mode. No onEndScroll
        // is sent on this path.
        setPercent(0);
        changeMode(MODE_NORMAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent and children get
        // ACTION_CANCEL.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                // Claims the gesture when no child took the down event, so later moves arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    // Covers gestures that reached here without interception, where no drag has
                    // started yet.
                    checkStartDrag(ev);
                }
                if (mDragging) {
                    // A finger moving up 60 px with a distance of 600 adds 0.1. Moving down lowers
                    // the percent, which is clamped at 0.
                    setPercent(mPercent + (mLastY - ev.getY()) / distance());
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Past halfway completes the pull: 0.6 animates to 1, while exactly 0.5 goes
                    // back to 0.
                    animateTo(mPercent > 0.5f ? 1 : 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // 只在正常状态下接管竖向的拉动，展开后由新闻列表自己滚动
    private void checkStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // The vertical movement must exceed both the touch slop and the horizontal movement. In
        // news mode this never fires.
        if (mMode == MODE_NORMAL && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            mDragging = true;
            mLastY = ev.getY();
            for (ScrollStateListener listener : mScrollStateListeners) {
                // Direction is 1 for an upward finger (dy negative) and -1 for a downward one.
                listener.onStartScroll(dy < 0 ? 1 : -1);
            }
        }
    }

    private float distance() {
        // The floor of 1 avoids dividing by zero before layout.
        return mFinalY > 0 ? mFinalY : Math.max(1, getHeight());
    }

    private void setPercent(float percent) {
        // Listeners are told even when the value is unchanged.
        mPercent = Math.max(0, Math.min(1, percent));
        for (ScrollStateListener listener : mScrollStateListeners) {
            listener.onScroll(mPercent);
        }
    }

    private void animateTo(final float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(mPercent, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPercent((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the exact target so listeners end on 0 or 1 rather than on the last
                // interpolated frame.
                setPercent(target);
                for (ScrollStateListener listener : mScrollStateListeners) {
                    listener.onEndScroll();
                }
                // Only an end value of exactly 1 means news mode.
                changeMode(target == 1 ? MODE_NEWS : MODE_NORMAL);
            }
        });
        animator.start();
    }

    private void changeMode(int mode) {
        // Calling again with the current mode sends no page-changed event.
        if (mMode == mode) {
            return;
        }
        mMode = mode;
        if (mPageScrolledListener != null) {
            mPageScrolledListener.onPageChanged(mode);
        }
    }
}
