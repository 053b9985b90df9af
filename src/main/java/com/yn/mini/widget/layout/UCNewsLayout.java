package com.yn.mini.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.yn.mini.base.BaseLayout;

/**
 * 新闻样式首页的新闻列表（频道tab和列表），上拉时移到顶部搜索栏下
 */
public class UCNewsLayout extends BaseLayout {

    public UCNewsLayout(Context context) {
        super(context);
    }

    public UCNewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
