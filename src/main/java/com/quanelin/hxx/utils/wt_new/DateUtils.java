/*
 * Date helpers. Two of them format epoch milliseconds, each building a new SimpleDateFormat per
 * call, and one checks whether a month-day-time string falls on today. The check parses with a
 * formatter cached per thread, because SimpleDateFormat is not thread-safe.
 */
package com.quanelin.hxx.utils.wt_new;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();

    /**
     * 格式化时间
     * @param format 模板
     * @param data 时间
     * @return
     */
    public static String formatDate(String format, Long data) {
        // Unboxing a null data value throws NullPointerException, and the pattern uses the default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(data));
    }

    /**
     * 获得日期和时间
     *
     * @return String yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(final Long data) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(data));
    }

    /**
     * 判断是否是今天,注意：该方法使用当前年份补全日期
     * @param input  MM-dd
     * @return
     */
    public static boolean isToday(final String input) throws ParseException {
        // The current year is prepended and the result is parsed with yyyy-MM-dd HH:mm, so input
        // must hold month, day, hour and minute in MM-dd HH:mm form. Any other shape throws
        // ParseException.
        String inputNew = Calendar.getInstance().get(Calendar.YEAR) + "-" + input;
        final Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        //传入的日期
        final Calendar todate = Calendar.getInstance();
        todate.setTime(getFormatter().parse(inputNew));

        //是否是同一年
        boolean isO = false;
        //是否是同一天
        boolean isT = false;


        if(todate.get(Calendar.YEAR) == today.get(Calendar.YEAR)){
            isO = true;
        }


        // Matching day numbers within the year, together with the year check above, means the same
        // calendar day.
        if(todate.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) ==0){
            isT = true;
        }

        if(isO && isT){
            return  true;
        }

        return false;

    }


    public static SimpleDateFormat getFormatter() {
        // Creates one formatter per thread on first use, with Locale.CHINA, and reuses it for
        // later calls on that thread.
        if (formatCache.get() == null) {
            formatCache.set(new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.CHINA));
        }
        return formatCache.get();
    }
}
