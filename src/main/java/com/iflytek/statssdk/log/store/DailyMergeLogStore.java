/*
 * Stores events so that records with the same eventType, eventName and calendar day collapse into
 * one entry whose count is the running sum.
 */
package com.iflytek.statssdk.log.store;

import android.text.TextUtils;

import com.iflytek.statssdk.entity.StatEvent;

import java.util.Calendar;
import java.util.List;

/**
 * 按照日期合并记录
 *
 */
public final class DailyMergeLogStore extends AbstractLogStore
{
	public DailyMergeLogStore() {

	}

	@Override
	public final void add(List<StatEvent> statEvents)
	{
		boolean hasMerge;
		for (StatEvent candidate : statEvents)
		{
			hasMerge = false;
			for (StatEvent entry : entries)
			{
				if (TextUtils.equals(candidate.eventType, entry.eventType))
				{
					if (TextUtils.equals(candidate.eventName, entry.eventName))
					{
						// Same day in the default time zone; a stored count of 3 and a candidate
						// count of 2 on that day give 5.
						if (isOnTheDay(candidate.timestamp, entry.timestamp))
						{
							entry.count += candidate.count;
							hasMerge = true;
						}
					}
				}
			}
			if (!hasMerge) {
				// With no same-day match the candidate is stored and the list re-sorted, so a
				// later candidate in this batch can merge into it.
				addEntry(candidate);
			}
		}
	}

	// 判断两个时间戳是否在同一天（年、月、日都相同）
	private static boolean isOnTheDay(long firstTime, long secondTime)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(firstTime);
		int firstYear = calendar.get(Calendar.YEAR);
		int firstMonth = calendar.get(Calendar.MONTH);
		int firstDay = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.setTimeInMillis(secondTime);
		int secondYear = calendar.get(Calendar.YEAR);
		int secondMonth = calendar.get(Calendar.MONTH);
		int secondDay = calendar.get(Calendar.DAY_OF_MONTH);

		return firstYear == secondYear && firstMonth == secondMonth && secondDay == firstDay;
	}
}
