/*
 * FrameLayout with the two standard constructors plus a CallBack interface whose close and select
 * methods each receive a page index.
 */
package com.yn.mini.widget.stackview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 多窗口卡片容器，关闭或选中某页时回调CallBack
 */
public class UCPagerView extends FrameLayout {

    public interface CallBack {
        void onClose(int currentIndex);

        void onSelect(int currentIndex);
    }

    public UCPagerView(Context context) {
        super(context);
    }

    public UCPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
