/*
 * Part of the upgrade sequence. shouldUpgrade gates on file_list existing. upgrade2 inserts every
 * row inside one transaction and records failure in copyFailed, which finish then reads to decide
 * on the drop.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.db.DbUtils;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.business.data.metadata.DataKeyUtils;
import com.iflytek.readassistant.business.data.content.common.StorageType;

import org.greenrobot.greendao.database.Database;

/**
 * Copies file_list rows into novel_list with keys regenerated from the file name, then drops
 * file_list in finish() when the copy succeeded.
 */
public final class NovelListUpgradeV7 implements UpgradeStep {
	private static final String TAG = "NovelUpgradeHelperV7";
	/**
	 * Written by upgrade2 and read by finish, so finish must follow upgrade2 on the same instance;
	 * reset at the start of each upgrade2.
	 */
	private boolean copyFailed = false;

	@Override
	public final void prepare() {
	}

	@Override
	public final boolean shouldUpgrade(Database db, int oldVersion) {
		return DbUtils.tableExists(db, "file_list");
	}

	@Override
	public final void upgrade2(Database db) {
		UpgradeTimer.start();
		copyFailed = false;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from file_list", null);
		} catch (Exception e) {
			Logger.error(TAG, "execUpgrade() get cursor error happened", e);
		}
		// If the query failed there is nothing to copy, and copyFailed stays false, so finish
		// still drops file_list.
		if (cursor == null) {
			Logger.debug(TAG, "execUpgrade()| cursor is null");
			return;
		}
		// A single transaction around all inserts: if any row throws, setTransactionSuccessful is
		// skipped and every insert rolls back.
		db.beginTransaction();
		try {
			if (cursor.moveToFirst()) {
				do {
					String oldKey = cursor.getString(0);
					String showName = cursor.getString(1);
					String author = cursor.getString(2);
					// 用原文件名重新生成key
					String filename = cursor.getString(3);
					// Keys are rebuilt from the file name, so the old key in column 0 is not
					// carried over.
					String key = DataKeyUtils.generateLocalKey(filename);
					String coverPath = cursor.getString(4);
					String contentPath = cursor.getString(5);
					long genre = cursor.getLong(6);
					String storageType = cursor.getString(7);
					String origin = cursor.getString(8);
					long updateTime = cursor.getLong(9);
					cursor.getString(10);
					// 插入数据
					String updateSQL = "INSERT INTO novel_list VALUES ( '"
							+ escape(key) + "', '" + escape(showName) + "', '" + "" + "', '"
							+ "" + "', '" + escape(author) + "', '"
							+ StorageType.file_system.getCode() + "', '"
							+ escape(filename) + "', '" + escape(contentPath) + "', "
							+ genre + ", '" + escape(storageType) + "', '" + escape(origin)
							+ "', '" + "" + "', '" + "" + "', " + updateTime
							+ ", '" + "" + "' )";
					Logger.debug(TAG, "extractData()| sql= " + updateSQL);
					// Values fill novel_list by position, with empty strings in the blank slots,
					// the file_system storage code, and genre and updateTime unquoted as numbers.
					db.execSQL(updateSQL);
				} while (cursor.moveToNext());
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error(TAG, "execUpgrade() update error happened", e);
			copyFailed = true;
		} finally {
			cursor.close();
			db.endTransaction();
		}
		// Logs milliseconds since start() above and resets the timer.
		UpgradeTimer.logElapsed(TAG, "update novel list, waste time = ");
	}

	// 转义单引号，避免拼接的SQL出错
	private static String escape(String value) {
		// Doubling quotes keeps literals intact, e.g. O'Brien becomes O''Brien; String.valueOf
		// turns a null column into the text null rather than SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}

	@Override
	public final void finish(Database database) {
		// 删除原有文件列表表
		if (copyFailed) {
			// Keep file_list when the copy rolled back, so its rows are not lost.
			return;
		}
		DbUtils.dropTable(database, "file_list");
	}

}
