/*
 * RecyclerView that forwards the vertical delta of every scroll to one optional OnMoveListener,
 * after the default scroll handling has run.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滚动时把位移报给OnMoveListener的RecyclerView
 */
public class EndlessRecyclerView extends RecyclerView {
    private OnMoveListener mOnMoveListener;

    public interface OnMoveListener {
        void onMove(int dy);
    }

    public EndlessRecyclerView(Context context) {
        super(context);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        mOnMoveListener = onMoveListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy is the pixels scrolled since the last callback, positive toward the end of the list.
        // With no listener set, the value is dropped.
        if (mOnMoveListener != null) mOnMoveListener.onMove(dy);
    }
}
