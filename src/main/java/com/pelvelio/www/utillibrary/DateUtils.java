/*
 * Computes local-time midnight timestamps in epoch milliseconds; yesterday's value is derived from
 * today's by stepping the calendar back one day.
 */
package com.pelvelio.www.utillibrary;

import java.util.Calendar;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 今天0点的毫秒时间
     */
    public static long getTimesMorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 昨天0点的毫秒时间
     */
    public static long getTimesYesterdayMorning() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getTimesMorning());
        // Subtracting a calendar day rather than a fixed 86,400,000 ms keeps the result at local
        // midnight across daylight-saving shifts, and rolls across months, so March 1 becomes the
        // last day of February.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTimeInMillis();
    }
}
