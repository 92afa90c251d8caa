/*
 * Stores general events whose payload is encoded together with the event timestamp through
 * SpeechDocument, gzip-compressed and kept in a BLOB column. Metadata columns hold the type,
 * control code, level, importance, name and time. queryLogs reverses both steps using the stored
 * time. The base class's default cap applies.
 */
package com.iflytek.statssdk.store.log;

import android.content.ContentValues;
import android.database.Cursor;

import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.SpeechDocument;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.util.io.CursorUtils;
import com.iflytek.statssdk.io.GzipUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CommonLogTable extends BaseLogTable {
	private String logTableName = "CommonLogTable_";

	
	public CommonLogTable(String tableName) {
		super(tableName);
		this.logTableName += tableName;
	}

	
	@Override
	protected final String createTableSql() {
		StringBuffer sbTableInfo = new StringBuffer();
		sbTableInfo.append(" CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" ( ");
		sbTableInfo.append("id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT  , ");
		sbTableInfo.append("etype TEXT ").append(" , ");
		sbTableInfo.append("ectrl TEXT ").append(" , ");
		sbTableInfo.append("timely INTEGER ").append(" , ");
		sbTableInfo.append("impt INTEGER ").append(" , ");
		sbTableInfo.append("ename TEXT ").append(" , ");
		// Holds the gzip bytes produced in toContentValues, never plain text.
		sbTableInfo.append("logdata BLOB ").append(" , ");
		sbTableInfo.append("time INTEGER ").append(" ) ");
		return sbTableInfo.toString();
	}

	
	@Override
	protected final ContentValues toContentValues(StatEvent entity) {
		// The encoding takes the timestamp, so the time column must hold that same value; decoding
		// at read time passes it back.
		byte[] gzipData = GzipUtils.gzipCompress(SpeechDocument.encode(entity.logData, entity.timestamp));
		ContentValues cv = new ContentValues();
		cv.put("etype", entity.eventType);// 日志类型
		cv.put("ectrl", entity.getCtrlCode());// 控制码
		cv.put("impt", entity.getMode());
		cv.put("timely", entity.getLevel());// 日志等级
		cv.put("ename", entity.eventName);// 日志内容类型/事件标签名称
		cv.put("logdata", gzipData);// 日志数据
		cv.put("time", entity.timestamp);// 日志生成时间戳
		return cv;
	}

	
	@Override
	protected final ArrayList<StatEvent> queryLogs(final String tableName, final String clause, final String[] whereArgs, final String order, final String limit) {
		if (!isDbOpen()) {
			return null;
		}
		Cursor c = null;
		try {
			c = db.query(tableName, null, clause, whereArgs, null, null, order, limit);
			if (null != c && c.moveToFirst()) {
				int idIndex = c.getColumnIndexOrThrow("id");
				int eventTypeIndex = c.getColumnIndexOrThrow("etype");
				int ctrlCodeIndex = c.getColumnIndexOrThrow("ectrl");
				int levelIndex = c.getColumnIndexOrThrow("timely");
				int modeIndex = c.getColumnIndexOrThrow("impt");
				int eventNameIndex = c.getColumnIndexOrThrow("ename");
				int logDataIndex = c.getColumnIndexOrThrow("logdata");
				int logTimeIndex = c.getColumnIndexOrThrow("time");
				ArrayList<StatEvent> result = new ArrayList<StatEvent>();
				do {
					String eventType = c.getString(eventTypeIndex);
					String eventName = c.getString(eventNameIndex);
					byte[] gzipData = c.getBlob(logDataIndex);
					long logTime = c.getLong(logTimeIndex);
					String jsonObj = SpeechDocument.decode(GzipUtils.gzipDecompress(gzipData), logTime);
					// The constructor gets -1 as a placeholder; level and mode are then restored
					// from their own columns.
					StatEvent entity = new StatEvent(eventType, eventName, -1, jsonObj);
					// eventStatus carries the row id read from the table.
					entity.eventStatus = c.getInt(idIndex);
					entity.timestamp = logTime;
					entity.setCtrlCode(c.getString(ctrlCodeIndex));
					entity.setLevel(c.getInt(levelIndex));
					entity.setMode(c.getInt(modeIndex));
					result.add(entity);
				} while (c.moveToNext());
				return result;
			}
		} catch (Exception e) {
			LogUtil.error(logTableName, "db operation error:" + e);
		} finally {
			CursorUtils.close(c);
		}
		return null;
	}
}
