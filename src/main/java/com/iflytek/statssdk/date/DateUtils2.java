package com.iflytek.statssdk.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtils2 {

    /**
     * 设置时间格式，格式参照java.text.SimpleDateFormat
     *
     * @param datePattern 例如："yyyy-MM-dd"
     * @param time        时间（以毫秒为单位）
     * @return 格式化后的时间
     */
    public static String formatDate(String datePattern, long time) {
        return new SimpleDateFormat(datePattern, getLocale()).format(time);
    }

    /**
     * 获取默认Locale，为空时使用中文Locale
     *
     * @return Locale
     */
    public static Locale getLocale() {
        Locale locale = Locale.getDefault();
        if (null == locale) {
            locale = Locale.CHINA;
        }
        return locale;
    }

    /**
     * 计算两个毫秒数之间所隔的天数
     *
     * @param timedraw 毫秒
     * @param newtime  毫秒
     * @return 天数
     */
    public static int daysBetween(long timedraw, long newtime) {
        final long MS_DAY_TIME = 86400000L;
        timedraw -= timedraw % MS_DAY_TIME;
        newtime -= newtime % MS_DAY_TIME;
        return (int) ((newtime - timedraw) / MS_DAY_TIME);
    }
}
