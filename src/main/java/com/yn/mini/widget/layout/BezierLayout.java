/*
 * BaseLayout subclass that adds only the code and XML constructors; all its behavior comes from
 * BaseLayout.
 */
package com.yn.mini.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.yn.mini.base.BaseLayout;

/**
 * 新闻样式首页顶部的背景
 */
public class BezierLayout extends BaseLayout {

    public BezierLayout(Context context) {
        super(context);
    }

    public BezierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
