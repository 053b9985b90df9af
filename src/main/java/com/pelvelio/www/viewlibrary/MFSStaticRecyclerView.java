/*
 * Measures the list at its full content height and turns off nested scrolling, so it lays out all
 * items and leaves scrolling to an enclosing parent.
 */
package com.pelvelio.www.viewlibrary;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 在可滚动父布局中展开全部条目、不再自身滚动的RecyclerView
 */
public class MFSStaticRecyclerView extends RecyclerView {

    public MFSStaticRecyclerView(Context context) {
        this(context, null);
    }

    public MFSStaticRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MFSStaticRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With nested scrolling off, this view does not pass nested scroll events to an enclosing
        // scrolling parent.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The largest encodable height in AT_MOST mode lets the layout manager lay out all items,
        // so the view wraps its whole content instead of a scrollable window.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
