// Stand-in for DUtil's com.othershe.dutil.util.Utils (not served by Maven Central).
package com.othershe.dutil.util;

import java.text.DecimalFormat;

public final class Utils {

    private Utils() {
    }

    /**
     * A byte count for display, e.g. 512 gives "512B" and 1572864 gives "1.50MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The share of total that current is, in percent with two decimals; 0 while total is unknown.
     */
    public static float getPercentage(long current, long total) {
        if (total <= 0) {
            return 0;
        }
        return Math.round(current * 10000.0 / total) / 100f;
    }
}
