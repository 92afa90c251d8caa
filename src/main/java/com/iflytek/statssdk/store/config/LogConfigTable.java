/*
 * Stores configuration groups in an SQLite table, one row per group holding its type, its code and
 * its items as a single JSON object. createTable must run first, because it is the only place that
 * sets db. Until then, or while the database is closed, every other method returns at once with 0,
 * nothing or null. insertConfigs writes a batch inside one transaction, and toJsonString turns
 * each group's items into the content text. queryConfigs reads every row back and rebuilds each
 * group through parseConfig. Database and JSON exceptions are caught and dropped.
 */
package com.iflytek.statssdk.store.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.entity.protocol.pb.ConfigGroup;
import com.iflytek.statssdk.entity.protocol.pb.ConfigItem;
import com.iflytek.statssdk.store.db.StoreTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogConfigTable implements StoreTable {

	private String tableName;

	/**
	 * Set only by createTable; while it is null or closed, isDbOpen makes every public method a
	 * no-op.
	 */
	protected SQLiteDatabase db;

	public LogConfigTable(String tableName) {
		this.tableName = tableName;
	}

	private boolean isDbOpen() {
		return null == db ? false : db.isOpen();
	}

	@Override
	public void createTable(SQLiteDatabase db) {
		this.db = db;
		if (!isDbOpen()) {
			return;
		}
		try {
			StringBuffer sbTableInfo = new StringBuffer();
			sbTableInfo.append(" CREATE TABLE IF NOT EXISTS ").append(tableName).append(" ( ");
			sbTableInfo.append("id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT  , ");
			sbTableInfo.append("type TEXT ").append(" , ");
			sbTableInfo.append("code TEXT ").append(" , ");
			// content holds the JSON object from toJsonString, or SQL NULL when the group had no
			// items.
			sbTableInfo.append("content TEXT ").append(" ) ");
			db.execSQL(sbTableInfo.toString());
		} catch (Exception e) {
		}
	}

	public int insertConfigs(List<ConfigGroup> configs) {
		int effectedRows = 0;
		LogUtil.info("LogConfigTable", "insert(), configs is " + configs);
		if (!isDbOpen()) {
			return 0;
		}
		try {
			// All rows of the batch share one transaction: if any insert throws,
			// setTransactionSuccessful is skipped and endTransaction rolls back the inserts
			// already made in this call.
			db.beginTransaction();
			String[] condition = new String[3];
			condition[0] = "type=?&code=?";
			for (ConfigGroup config : configs) {
				ContentValues cv = null;
				if (null != config) {
					cv = new ContentValues();
					cv.put("type", config.type);
					cv.put("code", config.code);
					// The item array becomes a List so that toJsonString can treat an empty group
					// and a null list alike.
					cv.put("content", toJsonString(Arrays.asList(config.items)));
				}
				condition[1] = config.type;
				condition[2] = config.code;
				LogUtil.info("LogConfigTable", "insert(), config is empty, must insert!");
				db.insert(tableName, null, cv);

			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			try {
				db.endTransaction();
			} catch (Exception e) {
			}
		}

		return effectedRows;
	}


	public void clearConfigs() {
		if (!isDbOpen()) {
			return;
		}
		try {
			db.delete(tableName, null, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null when the database is closed, the table is empty or any read fails; otherwise it
	 * returns one group per row in cursor order.
	 */
	public List<ConfigGroup> queryConfigs() {
		List<ConfigGroup> result = null;
		if (!isDbOpen()) {
			return null;
		}

		Cursor c = null;
		try {
			c = db.query(tableName, null, null, null, null, null, null, null);
			if (null != c && c.moveToFirst()) {
				int typeIndex = c.getColumnIndexOrThrow("type");
				int codeIndex = c.getColumnIndexOrThrow("code");
				int contentIndex = c.getColumnIndexOrThrow("content");
				result = new ArrayList<ConfigGroup>();
				do {
					ConfigGroup item = parseConfig(c.getString(typeIndex), c.getString(codeIndex), c.getString(contentIndex));
					result.add(item);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			result = null;
			LogUtil.info("LogConfigTable", "", e);
		} finally {
			if (null != c) {
				c.close();
			}
		}

		return result;
	}

	/**
	 * Each key of the stored JSON object becomes one ConfigItem; for example, {"a":"1","b":"2"}
	 * gives items a=1 and b=2. For empty content or malformed JSON, items is not assigned, so it
	 * keeps whatever a new ConfigGroup holds.
	 */
	private static ConfigGroup parseConfig(final String type, final String code,
			final String jsonString) {
		ConfigGroup result = new ConfigGroup();
		result.type = type;
		result.code = code;
		if (TextUtils.isEmpty(jsonString)) {
		} else {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				Iterator<String> it = jsonObj.keys();
				List<ConfigItem> items = new ArrayList<ConfigItem>();
				while (it.hasNext()) {
					String key = it.next();
					String value = jsonObj.getString(key);
					ConfigItem item = new ConfigItem();
					item.key = key;
					item.value = value;
					items.add(item);
				}
				result.items = items.toArray(new ConfigItem[items.size()]);
			} catch (JSONException e) {
			}
		}
		return result;
	}

	/**
	 * Returns null for a null or empty list. Items sharing a key collapse to the last one written,
	 * because JSONObject.put replaces the earlier value, and an item whose put throws is skipped.
	 */
	private static String toJsonString(List<ConfigItem> items) {
		String itemString = null;
		if (null == items || items.isEmpty()) {
		} else {
			JSONObject jsonObj = new JSONObject();
			for (ConfigItem item : items) {
				try {
					jsonObj.put(item.key, item.value);
				} catch (JSONException e) {
				}
			}
			itemString = jsonObj.toString();
		}
		return itemString;
	}

}
