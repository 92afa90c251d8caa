/*
 * Computes upload timing: a timeout test, a random 6 to 8 hour daily delay, and delays that steer
 * uploads off rush hours and busy minutes. getRushTimeFixDelay and getRetryDelay read the given
 * time through one shared static Calendar, hence synchronized, and both depend on the random check
 * in isInUploadWindow.
 */
package com.iflytek.statssdk.upload;

import android.util.Pair;

import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.date.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 上传时间辅助类
 *
 */
public final class UploadTimeHelper
{
	/**
	 * Hour ranges with both ends inclusive, compared with HOUR_OF_DAY.
	 */
	private static List<Pair<Integer, Integer>> rushWindows;

	private static Calendar calendar;

	static
	{
		rushWindows = new ArrayList<Pair<Integer, Integer>>();
		rushWindows.add(new Pair<Integer, Integer>(23, 24));
		rushWindows.add(new Pair<Integer, Integer>(0, 0));
		rushWindows.add(new Pair<Integer, Integer>(6, 8));
		rushWindows.add(new Pair<Integer, Integer>(11, 12));
		rushWindows.add(new Pair<Integer, Integer>(18, 19));
	}

	/**
	 * 距lastTime是否已超过interval；时钟回拨同样按间隔计算
	 */
	public static boolean isTimeout(long lastTime, long interval)
	{
		return Math.abs(System.currentTimeMillis() - lastTime) > interval;
	}

	/**
	 * 默认发送delay：6~8h
	 */
	public static long randomDailyDelay()
	{
		// [6h, 8h]
		double randomDailyDelay = 6 * 60 * 60 * 1000 + (Math.random() * 2 * 1 * 60 * 60 * 1000);

		// 21600000 ms plus up to 7200000 ms of random spread.
		return (long) randomDailyDelay;
	}

	/**
	 * 处于高峰时段时，返回将上传时间打散后的延迟，否则返回0
	 */
	public static synchronized long getRushTimeFixDelay(long delayTime)
	{
		if (calendar == null) {
			calendar = Calendar.getInstance(Locale.CHINA);
		}

		// delayTime is read as an absolute epoch time in milliseconds, not a duration.
		calendar.setTimeInMillis(delayTime);

		if (!UploadTimeHelper.isInUploadWindow(calendar, true))
		{
			// Outside the window, including the random 10% case, no extra delay is added.
			delayTime = 0;
		}
		else
		{
			double fixDelay;
			int offset = 0;
			int currentMin = calendar.get(Calendar.MINUTE);
			if (currentMin <= 5)
			{
				offset = -currentMin;
			}
			else if (currentMin >= 25 && currentMin <= 35)
			{
				offset = 30 - currentMin;
			}
			else
			{
				// isInUploadWindow already rejected minutes 6 to 24 and 36 to 54, so this branch
				// only sees minutes 55 to 59 and moves to the next hour.
				offset = 60 - currentMin;
			}

			// offset时钟偏移分钟数
			double fixMin = 5 * 1.0d + (Math.random() * 20 * 1.0d);
			fixDelay = delayTime + (offset * 60 * 1000) + (fixMin * 60 * 1000);

			LogUtil.info("UploadTimeHelper", "getRushTimeFixDelay | rush time, fix to: "
					+ DateUtils2.formatDate("yyyy-MM-dd HH:mm:ss", (long) fixDelay));

			// Returns only the added shift, not the new time: at 18:57 with a 10-minute random
			// part, 3 + 10 minutes gives 780000 ms; at minute 3, -3 plus at least 5 keeps the
			// result positive.
			delayTime = (long) fixDelay - delayTime;
		}

		return delayTime;
	}

	/**
	 * 处于高峰时段时返回1~2分钟的随机延迟，否则返回1分钟
	 */
	public static synchronized long getRetryDelay(long delayTime)
	{
		if (calendar == null) {
			calendar = Calendar.getInstance(Locale.CHINA);
		}

		calendar.setTimeInMillis(delayTime);

		// In-window times wait 60000 to 120000 ms at random; all others wait exactly 60000 ms.
		return (isInUploadWindow(calendar, false) ? (long) (60 * 1000 + Math.random() * 60 * 1000) : (60 * 1000));
	}

	/**
	 * 判断是否处于高峰时段；isMonitorData为true时还需检测小时
	 */
	private static boolean isInUploadWindow(Calendar calculator, boolean isMonitorData)
	{
		boolean result;

		if (isMonitorData)
		{
			int hour = calculator.get(Calendar.HOUR_OF_DAY); // 检测小时是否在高峰时段内
			result = false;
			for (Pair<Integer, Integer> period : rushWindows)
			{
				if (hour >= ((Integer) period.first).intValue() && hour <= ((Integer) period.second).intValue())
				{
					result = true;
					break;
				}
			}
			if (!result) {
				return false;
			}
		}

		int minute = calculator.get(Calendar.MINUTE);
		// 规避的分钟段：(5, 25)、(35, 55)
		if ((minute > 5) && (minute < 25)) {
			return false;
		}
		if ((minute > 35) && (minute < 55)) {
			return false;
		}

		// 10%的概率返回false
		result = Math.random() < 0.1D;

		// Reached only for minutes 0 to 5, 25 to 35 and 55 to 59, and for monitor data only inside
		// a rush hour.
		return !result;
	}
}
