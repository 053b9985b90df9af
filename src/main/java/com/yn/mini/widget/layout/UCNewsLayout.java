/*
 * BaseLayout subclass that, on each scroll update, also sets its bottom margin to its current
 * vertical translation.
 */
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

    /**
     * 上移多少就加高多少（负的下边距），展开后列表仍然到根布局底部（底部导航栏上面）
     */
    @Override
    public void onScroll(float percent) {
        super.onScroll(percent);
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        // Read after super.onScroll. E.g. translation -300 gives margin -300, so the view reaches
        // 300 px further down. setLayoutParams requests the relayout.
        params.bottomMargin = (int) getTranslationY();
        setLayoutParams(params);
    }
}
