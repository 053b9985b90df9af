/*
 * Writes debug-level logcat lines; String.valueOf turns a null message into the text "null" rather
 * than passing null to Log.d.
 */
package com.yn.mini.util;

import android.util.Log;

/**
 * 调试日志，统一用"mini"标签
 */
public class LogUtils {
    private static final String TAG = "mini";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
