package com.yn.mini.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 新闻列表：新闻列表未展开到顶部时（setIntercept(false)）不自己滚动，把拉动留给首页根布局
 */
public class MiniRecycleView extends RecyclerView {
    /**
     * Defaults to true, so the list scrolls normally until told otherwise.
     */
    private boolean mIntercept = true;

    public MiniRecycleView(Context context) {
        super(context);
    }

    public MiniRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With the flag false, both methods return false. The list then neither steals nor
        // consumes touches, and they travel back up to its parents.
        return mIntercept && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return mIntercept && super.onTouchEvent(e);
    }
}
