/*
 * Reads pixel sizes from the context: window width and height from the resources' display metrics,
 * status and navigation bar heights from the platform's named dimen resources, and the action bar
 * height from the current theme. The three bar lookups return 0 when the resource or attribute is
 * not found.
 */
package com.pelvelio.www.utillibrary;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸工具
 */
public class DensityUtil {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度，取系统dimen status_bar_height
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * 底部导航栏高度，取系统dimen navigation_bar_height
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /**
     * 主题中actionBarSize的像素值
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // With resolveRefs true, references are followed so tv.data holds the packed dimension,
        // which complexToDimensionPixelSize converts to pixels at the current density.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    private static int getSystemDimen(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the "android" package has no dimen of that name, so the
        // check returns 0 instead of calling getDimensionPixelSize with an invalid id.
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
