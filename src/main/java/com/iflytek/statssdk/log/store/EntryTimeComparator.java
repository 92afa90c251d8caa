/*
 * Orders StatEvent records by ascending timestamp, returning -1, 0 or 1, for the sort
 * AbstractLogStore runs after each insert.
 */
package com.iflytek.statssdk.log.store;

import com.iflytek.statssdk.entity.StatEvent;

import java.util.Comparator;

final class EntryTimeComparator implements Comparator
{
	final AbstractLogStore store;

	EntryTimeComparator(AbstractLogStore abstractLogStore) {
		store = abstractLogStore;
	}

	@Override
	public final int compare(Object left, Object right) {
		// Both arguments must be StatEvent instances, as the casts throw ClassCastException
		// otherwise.
		StatEvent statEventLeft = (StatEvent) left;
		StatEvent statEventRight = (StatEvent) right;

		// 按时间戳升序
		if (statEventLeft.timestamp < statEventRight.timestamp) {
			return -1;
		}
		return statEventLeft.timestamp == statEventRight.timestamp ? 0 : 1;
	}
}
