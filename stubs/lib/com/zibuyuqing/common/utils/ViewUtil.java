// Stand-in for com.zibuyuqing.common.utils.ViewUtil (an outside utility library not served by Maven Central).
package com.zibuyuqing.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * The screen size in pixels: x is the width, y the height.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
