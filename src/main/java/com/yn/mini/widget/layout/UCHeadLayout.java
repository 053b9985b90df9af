/*
 * Adds nothing to BaseLayout except the code and XML constructors needed for inflation.
 */
package com.yn.mini.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.yn.mini.base.BaseLayout;

/**
 * 新闻样式首页的头部（搜索框、天气、网格导航），随根布局滑动上移并左移
 */
public class UCHeadLayout extends BaseLayout {

    public UCHeadLayout(Context context) {
        super(context);
    }

    public UCHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
