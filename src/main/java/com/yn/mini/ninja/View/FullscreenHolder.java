/*
 * A FrameLayout whose only changes are a black background set in the constructor and a touch
 * handler that claims every event.
 */
package com.yn.mini.ninja.View;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 全屏播放网页视频时盖在窗口上的黑色容器，吃掉所有触摸
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming DOWN also routes the later MOVE and UP events here, so views behind the holder
        // never react to them.
        return true;
    }
}
