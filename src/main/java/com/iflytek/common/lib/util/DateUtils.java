package com.iflytek.common.lib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与比较（时区为系统默认，格式的区域固定为中国）
 */
public class DateUtils {

	protected DateUtils() {
	}

	/**
	 * 格式化用的区域，保证数字为阿拉伯数字
	 */
	public static Locale getLocale() {
		return Locale.CHINA;
	}

	public static String format(long timeMillis, String pattern) {
		return format(new Date(timeMillis), pattern);
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, getLocale()).format(date);
	}

	public static String formatDate(long timeMillis, String pattern) {
		return format(timeMillis, pattern);
	}

	/**
	 * 两个时间（毫秒）是否在同一天
	 */
	public static boolean isSameDay(long time1, long time2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(time1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(time2);
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}
}
