/*
 * Contract for event log tables: batch insert, delete, update and query by a condition array, plus
 * per-importance row counts.
 */
package com.iflytek.statssdk.store.log;

import com.iflytek.statssdk.store.db.StoreTable;

import java.util.List;

public interface LogTable<T> extends StoreTable {
	
	void insertLogs(final List<T> entitys);

	void deleteLogs(final String... condition);

	void updateLog(final T entity, final String... condition);

	List<T> getLogs(final int importance, String... condition);

	int countByImportance(final int importance);

	String getTableName();

}
