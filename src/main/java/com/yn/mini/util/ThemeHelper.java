/*
 * Installs one color-switch callback into ThemeUtils that rewrites theme colors at the moment they
 * are drawn. setTheme only stores the choice in a static field, and the callback reads that field
 * on every lookup. This way, changing the theme later changes the colors that are resolved from
 * then on. For themes 2 and 3, colors matching the primary theme resources are turned into black
 * or white with a set alpha.
 */
package com.yn.mini.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.yn.mini.R;

/**
 * 按所选主题的文字颜色切换主题色：1 默认主题用资源里的颜色，2 黑色文字，3 白色文字。
 * 主题色theme_color_primary换成文字颜色，_light和_trans换成它的半透明色。
 */
public class ThemeHelper {
    private static final int THEME_BLACK = 2;
    private static final int THEME_WHITE = 3;

    /**
     * The callback reads this field each time it runs, so it must be set before views are themed
     * again.
     */
    private static int sTheme = 1;

    public static void setTheme(Context context, int theme) {
        sTheme = theme;
        // The callback is installed only once; later calls just update sTheme.
        if (ThemeUtils.mSwitchColor == null) {
            ThemeUtils.setSwitchColor(new ThemeUtils.switchColor() {
                @Override
                public int replaceColorById(Context context, int colorId) {
                    int color = ContextCompat.getColor(context, colorId);
                    // Any theme other than 2 or 3 returns the resource color unchanged.
                    return sTheme == THEME_BLACK || sTheme == THEME_WHITE ? switchColor(context, colorId, color) : color;
                }

                @Override
                public int replaceColor(Context context, int color) {
                    if (sTheme != THEME_BLACK && sTheme != THEME_WHITE) {
                        return color;
                    }
                    // Raw colors carry no id, so the color is mapped back by comparing it with
                    // each resource's current value. The first match wins, so if two resources
                    // share a value the primary one is used.
                    for (int colorId : new int[]{R.color.theme_color_primary, R.color.theme_color_primary_light, R.color.theme_color_primary_trans}) {
                        if (ContextCompat.getColor(context, colorId) == color) {
                            return switchColor(context, colorId, color);
                        }
                    }
                    return color;
                }
            });
        }
    }

    private static int switchColor(Context context, int colorId, int color) {
        int textColor = ContextCompat.getColor(context, sTheme == THEME_BLACK ? R.color.common_black : R.color.white);
        if (colorId == R.color.theme_color_primary) {
            return textColor;
        } else if (colorId == R.color.theme_color_primary_light) {
            // The alpha 0xB3 is 179 of 255, about 70% opaque; the 0x33 below is 51 of 255, about
            // 20%.
            return withAlpha(textColor, 0xB3);
        } else if (colorId == R.color.theme_color_primary_trans) {
            return withAlpha(textColor, 0x33);
        }
        return color;
    }

    private static int withAlpha(int color, int alpha) {
        // Replaces only the top byte: white 0xFFFFFFFF with alpha 0x33 becomes 0x33FFFFFF.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
