/*
 * Keeps a Context and a clear flag in static fields, so every setter call replaces the one
 * process-wide value and the last caller wins.
 */
package com.yn.mini.ninja.Unit;

import android.content.Context;

/**
 * 浏览器页面的上下文和“退出时清理”标记
 */
public class IntentUnit {
    private static Context context;
    private static boolean clear;

    public static void setContext(Context context) {
        IntentUnit.context = context;
    }

    public static void setClear(boolean clear) {
        IntentUnit.clear = clear;
    }
}
