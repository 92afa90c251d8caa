/*
 * Formats dates with a new US-locale SimpleDateFormat on each call, so no formatter is shared
 * between threads.
 */
package com.iflytek.crashcollect.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * 将按pattern记录的时间文本规整为pattern格式，无法解析时取当前时间
     */
    public static String formatTime(String time, String pattern) {
        Date date;
        try {
            date = new SimpleDateFormat(pattern, Locale.US).parse(time);
        } catch (Exception e) {
            // Null or unparseable text falls back to the current time, so bad input gives the
            // current time instead of an error.
            date = new Date();
        }
        return format(date, pattern);
    }
}
