// Stand-in for the Tencent GDT ad SDK's com.qq.e.comm.util.StringUtil (not served by Maven Central).
package com.qq.e.comm.util;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
