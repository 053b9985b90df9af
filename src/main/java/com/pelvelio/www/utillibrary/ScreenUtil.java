/*
 * Reports the display size in pixels by querying the WindowManager's default display rather than
 * the context's resources.
 */
package com.pelvelio.www.utillibrary;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A fresh DisplayMetrics is filled on every call, so each result reflects the display's
        // current size, for example after rotation.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
