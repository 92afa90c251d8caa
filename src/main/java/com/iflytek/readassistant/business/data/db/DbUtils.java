/*
 * Static helpers that check for, drop or empty a table by name on a greenDAO Database. Each one
 * returns quietly on a null database or an empty name, and logs rather than throws when the SQL
 * fails.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;

/**
 * 数据库操作类
 */
public final class DbUtils {

	/**
	 * 判断表是否存在
	 */
	public static boolean tableExists(Database db, String tableName) {
		if (db == null || StringUtils.isEmpty(tableName)) {
			return false;
		}
		int count = 0;
		Cursor c = null;
		try {
			// The name is passed as a bound argument, so quotes inside it need no escaping here,
			// unlike in the DROP and DELETE statements below.
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
			// The name is trimmed first, so " notes " looks up the table notes.
			c = db.rawQuery(sql, new String[] {tableName.trim()});
			if (c.moveToNext()) {
				count = c.getInt(0);
				if (count > 0) {
					return true;
				}
			}
		} catch (Exception e) {
			Logger.error("DBUtils", "tableIsExist() error happened", e);
		} finally {
			// Closed in finally, so the cursor is released after the early true return and after
			// an exception alike.
			if (c != null) {
				c.close();
			}
		}
		return false;
	}
	
	/**
	 * 删除表
	 */
	public static void dropTable(Database db, String tableName) {
		if (db == null || StringUtils.isEmpty(tableName)) {
			return;
		}
		try {
			// Double quotes inside the identifier are escaped so the name stays one identifier
			String sql = "DROP TABLE IF EXISTS \"" + tableName.replace("\"", "\"\"") + "\"";
			// IF EXISTS makes dropping a missing table a no-op rather than an error.
			db.execSQL(sql);
		} catch (Exception e) {
			Logger.error("DBUtils", "tableIsExist() error happened", e);
		}
	}
	
	/**
	 * 清空表
	 */
	public static void clearTable(Database db, String tableName) {
		if (db == null || StringUtils.isEmpty(tableName)) {
			return;
		}
		
		try {
			// Double quotes inside the identifier are escaped so the name stays one identifier
			String sql = "DELETE FROM \"" + tableName.replace("\"", "\"\"") + "\"";
			// Removes every row but keeps the table and its columns.
			db.execSQL(sql);
		} catch (Exception e) {
			Logger.error("DBUtils", "clear() error happened", e);
		}
	}
}
