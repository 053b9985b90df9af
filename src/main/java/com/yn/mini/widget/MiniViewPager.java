/*
 * ViewPager that ignores all touch, so pages change only through code such as setCurrentItem.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的ViewPager，只随tab切换页面
 */
public class MiniViewPager extends ViewPager {

    public MiniViewPager(Context context) {
        super(context);
    }

    public MiniViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods leaves swipes to children or parents.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
