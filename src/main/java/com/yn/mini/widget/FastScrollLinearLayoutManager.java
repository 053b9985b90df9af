/*
 * LinearLayoutManager whose smoothScrollToPosition uses a smooth scroller with a fixed speed.
 * Everything else is left to the superclass.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * smoothScrollToPosition滚得更快的LinearLayoutManager（回到顶部用）
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The speed ignores displayMetrics, so it is the same at every screen density. At 0.05 ms
        // per pixel, a 2000 px jump takes about 100 ms.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 每像素0.05毫秒，约为默认速度的5倍
                return 0.05f;
            }
        };
        // The scroller aims at the requested adapter position. startSmoothScroll stops any smooth
        // scroll already running.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
