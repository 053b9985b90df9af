/*
 * A FrameLayout that takes UCRootView's scroll callbacks, optionally moves itself, and then relays
 * each one. Both translations start disabled and both ranges start at 0 to 0, so a caller enables
 * an axis and sets its range before scrolling begins; otherwise the layout only forwards
 * callbacks.
 */
package com.yn.mini.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yn.mini.widget.root.UCRootView;

/**
 * 随首页根布局滑动而平移的布局。
 * 竖向：onScroll的比例percent（0到1）把translationY从起点线性移到终点；
 * 横向：move的deltaX累加到translationX，限制在起点和终点之间。
 * 收到的回调都再转给setScrollStateListener设置的监听。
 */
public class BaseLayout extends FrameLayout implements UCRootView.ScrollStateListener {
    private boolean mTransYEnable;
    private boolean mTransXEnable;
    private float mStartY, mEndY;
    private float mStartX, mEndX;
    private UCRootView.ScrollStateListener mScrollStateListener;

    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTransYEnable(boolean enable) {
        mTransYEnable = enable;
    }

    public void setTransXEnable(boolean enable) {
        mTransXEnable = enable;
    }

    /**
     * 竖向平移的起点和终点，并移到起点
     */
    public void initTranslationY(float start, float end) {
        mStartY = start;
        mEndY = end;
        setTranslationY(start);
    }

    /**
     * 横向平移的起点和终点，并移到起点
     */
    public void initTranslationX(float start, float end) {
        mStartX = start;
        mEndX = end;
        setTranslationX(start);
    }

    public void setScrollStateListener(UCRootView.ScrollStateListener scrollStateListener) {
        mScrollStateListener = scrollStateListener;
    }

    @Override
    public void onScroll(float percent) {
        if (mTransYEnable) {
            // Example: start 0, end -200, percent 0.25 gives -50; a negative percent uses its
            // magnitude, and anything above 1 stops at the end point.
            setTranslationY(mStartY + (mEndY - mStartY) * Math.min(1f, Math.abs(percent)));
        }
        // Forwarded whether or not translation is enabled, after this layout has moved.
        if (mScrollStateListener != null) mScrollStateListener.onScroll(percent);
    }

    @Override
    public void onStartScroll(int direction) {
        if (mScrollStateListener != null) mScrollStateListener.onStartScroll(direction);
    }

    @Override
    public void move(float deltaX, float deltaY) {
        if (mTransXEnable) {
            float x = getTranslationX() + deltaX;
            // Clamped between the smaller and larger of start and end, whatever order they were
            // given in: with start 0, end -300, current -280 and deltaX -50, x is -330 and ends at
            // -300.
            setTranslationX(Math.max(Math.min(mStartX, mEndX), Math.min(Math.max(mStartX, mEndX), x)));
        }
        if (mScrollStateListener != null) mScrollStateListener.move(deltaX, deltaY);
    }

    @Override
    public void onEndScroll() {
        if (mScrollStateListener != null) mScrollStateListener.onEndScroll();
    }
}
