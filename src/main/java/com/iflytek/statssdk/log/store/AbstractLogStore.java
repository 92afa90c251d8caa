/*
 * Holds StatEvent records in memory sorted oldest first and answers the MemCache calls from that
 * list. Every insert through addEntry or addEntries re-sorts the whole list, so deleteBefore can
 * trim from the front and both queries return the oldest matches first.
 */
package com.iflytek.statssdk.log.store;

import com.iflytek.statssdk.engine.cache.MemCache;
import com.iflytek.statssdk.entity.StatEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 抽象的Log内存存储类，日志按照时间排序存储
 *
 */
public abstract class AbstractLogStore implements MemCache
{
	// 存储内容，按照时间排序
	protected List<StatEvent> entries = new ArrayList<StatEvent>();
	private Comparator<StatEvent> timeComparator = new EntryTimeComparator(this);

	@Override
	public final int count() {
		return entries.size();
	}

	protected final void addEntry(StatEvent entry)
	{
		entries.add(entry);
		// Collections.sort is stable, so records with equal timestamps keep their insertion order.
		sortEntries();
	}

	protected final void addEntries(List<StatEvent> statEvents)
	{
		entries.addAll(statEvents);
		sortEntries();
	}

	@Override
	public final List<StatEvent> takePending() {
		// Returns the stored list itself; clear() swaps in a new list, so a reference taken
		// earlier keeps the old records.
		return entries;
	}

	@Override
	public final void clear() {
		entries = new ArrayList<StatEvent>();
	}

	@Override
	public final void deleteBefore(long time)
	{
		Iterator<StatEvent> iterator = entries.iterator();
		while (iterator.hasNext()) {
			StatEvent entry = iterator.next();

			if (entry.timestamp <= time)  {
				iterator.remove();
			} else {
				// Sorted order lets the first newer record end the scan: timestamps 10, 20, 30
				// with time 20 leave only 30.
				break;
			}
		}
	}

	@Override
	public final void updateTime(long time) {
		deleteBefore(time);
	}

	private void sortEntries() {
		Collections.sort(entries, timeComparator);
	}

	@Override
	public final List<StatEvent> queryByTypes(final Set<Integer> types, final int maxCount)
	{
		// Null, not an empty list, when nothing matches or maxCount is 0 or less.
		List<StatEvent> result = null;

		if ((types != null) && (!types.isEmpty()))
		{
			int count = 0;
			for (StatEvent entry : entries)
			{
				if (count < maxCount)
				{
					if (types.contains(entry.getLevel()))
					{
						if (null == result) {
							result = new ArrayList<StatEvent>();
						}
						count ++;
						result.add(entry);
					}
				}
				else
				{
					break;
				}
			}
		}
		else
		{
			// Without a type filter, copies the oldest maxCount records: maxCount 10 over 3
			// records gives all 3.
			int size = maxCount;
			if (size > entries.size()) {
				size = entries.size();
			}

			if (size > 0) {
				result = new ArrayList<StatEvent>(entries.subList(0, size));
			}
		}

		return result;
	}

	@Override
	public final List<StatEvent> queryByEvent(final String event, final int maxCount)
	{
		List<StatEvent> result = null;

		if (event != null)
		{
			int count = 0;
			for (StatEvent entry : entries)
			{
				if (count < maxCount)
				{
					if (event.equals(entry.eventType))
					{
						if (null == result) {
							result = new ArrayList<StatEvent>();
						}
						count ++;
						result.add(entry);
					}
				}
				else
				{
					break;
				}
			}
		}

		return result;
	}
}
