/*
 * Measures the grid at its full content height so it does not scroll itself when placed inside a
 * scrolling parent.
 */
package com.pelvelio.www.viewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在可滚动父布局中展开全部条目、不再自身滚动的GridView
 */
public class MFSStaticGridView extends GridView {

    public MFSStaticGridView(Context context) {
        super(context);
    }

    public MFSStaticGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MFSStaticGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, as the top two bits
        // hold the mode; AT_MOST with it lets GridView measure every row, leaving nothing to
        // scroll.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
