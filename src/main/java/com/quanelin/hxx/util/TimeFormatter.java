/*
 * Formats how long ago a time was, in Chinese, and decides whether a deadline string is still
 * open.
 */
package com.quanelin.hxx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示与截止时间判断
 */
public class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 一分钟内为“刚刚”，一小时内为“n分钟前”，一天内为“n小时前”，更早显示日期和时间
     */
    public String formatTime(long millis) {
        long passed = System.currentTimeMillis() - millis;
        // A future time gives a negative gap and also shows as just now.
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            // Division truncates: a time 90 minutes ago gives 1 hour.
            return passed / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 截止时间形如 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"（当天之内都算未截止）；读不出时不拦截
     */
    public boolean isBeforeDeadline(String deadline) {
        try {
            // Ten characters or fewer is read as a date only; the deadline then lasts until 24
            // hours after that day's local midnight.
            if (deadline.trim().length() <= 10) {
                Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(deadline.trim());
                return System.currentTimeMillis() < day.getTime() + DAY;
            }
            Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(deadline.trim());
            return System.currentTimeMillis() <= time.getTime();
        } catch (ParseException | NullPointerException e) {
            // A null or unreadable deadline never blocks.
            return true;
        }
    }
}
