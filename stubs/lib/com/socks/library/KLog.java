// Stand-in for KLog's com.socks.library.KLog (com.github.zhaokaiqiang.klog:library, not served by Maven Central).
package com.socks.library;

import android.util.Log;

/**
 * Debug logging tagged with the calling class, written through android.util.Log.
 */
public final class KLog {

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(callerTag(), String.valueOf(msg));
    }

    private static String callerTag() {
        // [0] is callerTag, [1] is d, [2] is the caller.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "KLog";
        }
        String className = stack[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
