/*
 * Plain ImageView subclass that adds nothing beyond the code and XML constructors, so it can be
 * inflated from layouts.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 共享元素转场用的图片View
 */
public class GlideImageView extends ImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
