/*
 * Sizes the pager to the tallest of its current pages, measuring each one with unbounded height,
 * so it can sit inside a scrolling parent without a fixed height.
 */
package com.pelvelio.www.viewlibrary;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度取最高一页内容高度的ViewPager，用于可滚动父布局中
 */
public class MFSStaticViewPager extends ViewPager {

    public MFSStaticViewPager(Context context) {
        super(context);
    }

    public MFSStaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height; only pages currently added as
            // children count, so the height can change as pages are created and destroyed during
            // swiping.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // EXACTLY fixes the pager at the tallest page's height; with no pages yet, that height is
        // 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
