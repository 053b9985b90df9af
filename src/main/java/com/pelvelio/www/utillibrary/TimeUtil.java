/*
 * Formats a millisecond timestamp or the current time with SimpleDateFormat in the default locale
 * and time zone, falling back to a minute-precision pattern, and tells whether the local hour
 * falls in the night range.
 */
package com.pelvelio.www.utillibrary;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 毫秒时间戳字符串按pattern格式化；pattern为null时用yyyy-MM-dd HH:mm
     */
    public static String getStrTime(String millis, String pattern) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric string; the value
        // is read as milliseconds since the epoch.
        return format(new Date(Long.parseLong(millis)), pattern);
    }

    /**
     * 当前时间按pattern格式化；pattern为null时用yyyy-MM-dd HH:mm
     */
    public static String getDataTime(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * 18点到次日6点之间为夜间
     */
    public static boolean isNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The range wraps past midnight, hence the or: hours 23 and 2 are night, 6 and 17 are not.
        return hour >= 18 || hour < 6;
    }

    private static String format(Date date, String pattern) {
        // A new formatter per call means no formatter state is shared between threads.
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.getDefault()).format(date);
    }
}
