/*
 * Shared base for SQLite event-log tables, where subclasses supply the schema, the mapping of an
 * event to columns and the query that rebuilds events. Conditions arrive as varargs: the first
 * element is the WHERE clause and the rest are its bound arguments. A per-importance row count
 * cache lets insertLogs check its cap without counting the table each time. After each insert,
 * rows of that importance beyond getMaxLogCount are trimmed, oldest first, and every delete
 * through deleteLogs empties the cache. createTable must run first to set db.
 */
package com.iflytek.statssdk.store.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.ReflectUtils;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.util.io.CursorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class BaseLogTable implements LogTable<StatEvent> {
	protected SQLiteDatabase db;
	private String logTag = "LogTable_";
	private String tableName;
	/**
	 * Maps an impt value to its last known row count; it is filled by countByImportance and
	 * insertLogs and cleared whenever deleteRows runs.
	 */
	private Map<Integer, Integer> countCache = new HashMap<Integer, Integer>();

	public BaseLogTable(String tableName) {
		this.tableName = tableName;
		this.logTag += tableName;
	}

	protected final boolean isDbOpen() {
		return null == db ? false : db.isOpen();
	}

	@Override
	public String getTableName() {
		return tableName;
	}



	@Override
	public void insertLogs(List<StatEvent> entitys) {
		LogUtil.debug(logTag, "insert log : "+entitys);
		if (!isDbOpen()) {
			return;
		}
		// The importance of the first entity is applied to the whole batch, both for counting and
		// for trimming.
		int importance = -1;
		try {
			db.beginTransaction();
			String tableName = this.getTableName();
			for (StatEvent entity : entitys) {
				if (-1 == importance) {
					// 获取第一条日志的重要级,用于判断日志文件的最大条数
					importance = entity.getMode();
				}
				ContentValues values = toContentValues(entity);
				db.insert(tableName, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogUtil.error(logTag, "insert logs error:" + e);
		} finally {
			try {
				db.endTransaction();

			} catch (Exception e) {
				LogUtil.error(logTag, "insert logs error:" + e);
			}
		}

		// check max count
		int effectedRow = entitys.size();
		int logCount = 0;
		// On a cache hit the batch size is added to the cached figure. On a miss,
		// countByImportance counts the table after the commit, so the new rows are already
		// included. Example: cached 95, batch of 10, max 100 gives 105, which triggers trimming.
		if (countCache.containsKey(importance)) {
			logCount += countCache.get(importance) + effectedRow;

		} else {
			logCount = countByImportance(importance);
		}
		int max = getMaxLogCount();
		if (logCount > max) {
			LogUtil.info(logTag, "deleteBeyondMax(), max is " + max + ", logCount is " + logCount);
			// The subquery sorts rows of this importance newest first, skips max rows and yields
			// the time of the next one, the (max+1)-th newest. All rows at or before that time are
			// deleted. Example: max 100 with 105 rows deletes the five oldest, plus any others
			// sharing the 101st row's time.
			String sql = "delete from " + getTableName() + " where impt = " + importance + " and time <=(select time from " + getTableName() + " where impt = " + importance
					+ " order by time DESC limit " + max + ", " + max + ") ";
			LogUtil.debug(logTag, "deleteBeyondMax, sql:" + sql);
			try {
				db.execSQL(sql);
				// After a successful trim the count is taken to be exactly max, so the cache stays
				// in step without a recount.
				logCount = max;
			} catch (Exception e) {
				LogUtil.error(logTag, "delete beyond max logs error:" + e);
			}
		}
		countCache.put(importance, logCount);
	}

	@Override
	public void deleteLogs(final String... condition) {
		String selectionArg = BaseLogTable.getSelectionArg(condition);
		String[] selectionArgs = BaseLogTable.getSelectionArgs(condition);
		this.deleteRows(this.tableName, selectionArg, selectionArgs);
	}

	@Override
	public void updateLog(final StatEvent entity, final String... condition) {
		if (!isDbOpen()) {
			return;
		}
		try {
			ContentValues values = toContentValues(entity);
			db.update(this.tableName, values, BaseLogTable.getSelectionArg(condition), BaseLogTable.getSelectionArgs(condition));
		} catch (Exception e) {
			LogUtil.error(logTag, "update logs error:" + e);
		}
	}

	@Override
	public List<StatEvent> getLogs(final int limitInclude, String... condition) {
		String limit = null;
		if (limitInclude != -1) {
			limit = String.valueOf(limitInclude);
		}
		return this.queryLogs(this.getTableName(), BaseLogTable.getSelectionArg(condition), BaseLogTable.getSelectionArgs(condition), "time ASC", limit);
	}

	private int deleteRows(String tableName, String clause, String[] whereArgs) {
		int effectedRow = -1;
		if (!isDbOpen()) {
			return effectedRow;
		}
		try {
			LogUtil.debug(logTag, "delete from " + tableName + " where clause:" + clause + ", where args:" + whereArgs);
			effectedRow = db.delete(tableName, clause, whereArgs);
		} catch (Exception e) {
			LogUtil.error(logTag, "delete logs error:" + e);
		} finally {
			clearCountCache();
		}
		return effectedRow;
	}

	/**
	 * Example: {"impt=? and time<?", "2", "1000"} gives the clause "impt=? and time<?".
	 */
	private static String getSelectionArg(final String[] condition) {
		String selectionArg = null;
		if (!ReflectUtils.isEmpty(condition) && condition.length > 0) {
			selectionArg = condition[0];
		}
		return selectionArg;
	}

	/**
	 * For the same example this returns {"2", "1000"}; with fewer than two elements it returns
	 * null.
	 */
	private static String[] getSelectionArgs(final String[] condition) {
		String[] selectionArgs = null;
		if (!ReflectUtils.isEmpty(condition) && condition.length > 1) {
			selectionArgs = new String[condition.length - 1];
			System.arraycopy(condition, 1, selectionArgs, 0, condition.length - 1);
		}
		return selectionArgs;
	}

	/**
	 * Returns -1 when the database is closed, the cursor is null or the query throws, and 0 when
	 * no row comes back. clause must not be null, because it is joined into the SQL text.
	 */
	private int countRows(String tableName, String clause, String[] whereArgs) {
		int effectedRow = -1;
		if (!isDbOpen()) {
			return effectedRow;
		}
		Cursor c = null;
		try {
			String sql = "select count(*) from " + tableName + " where " + clause;
			c = db.rawQuery(sql, whereArgs);
			if (null == c) {
				return effectedRow;
			}
			c.moveToFirst();
			effectedRow = 0;
			if (c.getCount() > 0 && c.getColumnCount() > 0) {
				effectedRow = c.getInt(0);
			}
		} catch (Exception e) {
			effectedRow = -1;
			LogUtil.error(logTag, "getMemTotalCount error:" + e);
		} finally {
			CursorUtils.close(c);
		}

		return effectedRow;
	}

	
	@Override
	public int countByImportance(int importance) {
		int logCount = 0;
		if (countCache.containsKey(importance)) {
			logCount += countCache.get(importance);
		} else {
			logCount = countRows(this.getTableName(), "impt=?", new String[] { String.valueOf(importance) });
			countCache.put(importance, logCount);
		}
		return logCount;
	}

	/**
	 * Cap used by insertLogs when trimming; subclasses may override it.
	 */
	protected int getMaxLogCount() {
		return LogConfigController.getMaxNum();
	}

	

	@Override
	public void createTable(SQLiteDatabase db) {
		this.db = db;
		if (!isDbOpen()) {
			return;
		}
		try {
			db.execSQL(createTableSql());
		} catch (Exception e) {
			LogUtil.error(logTag, "createTable error:" + e);
		}

	}

	private void clearCountCache() {
		if (!countCache.isEmpty()) {
			countCache.clear();
		}
	}

	
	/**
	 * Must give values for the columns that createTableSql declares, including impt and time,
	 * which the trim SQL relies on.
	 */
	protected abstract ContentValues toContentValues(StatEvent entity);

	protected abstract ArrayList<StatEvent> queryLogs(final String tableName, final String clause, final String[] whereArgs, final String order, final String limit);
	
	protected abstract String createTableSql();
}
