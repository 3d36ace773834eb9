/*
 * Formats the current time in the Chinese locale, making a new SimpleDateFormat on each call, so
 * the weekday comes out as a Chinese name.
 */
package com.quanelin.hxx.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息页顶部的日期：几号、年月、星期几
 */
public class DateUtils {

    public static String getDayOfMonth() {
        // Always two digits, so the 5th gives "05".
        return new SimpleDateFormat("dd", Locale.CHINA).format(new Date());
    }

    public static String getYearMonth() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
    }

    public static String getWeekday() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
