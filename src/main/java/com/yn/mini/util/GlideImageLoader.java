/*
 * Starts a Glide request tied to the ImageView's own context, so the load follows that context's
 * lifecycle.
 */
package com.yn.mini.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用Glide把网址、Uri或资源id的图片加载到ImageView
 */
public class GlideImageLoader {

    public static void load(Object model, ImageView imageView) {
        Glide.with(imageView.getContext()).load(model).into(imageView);
    }
}
