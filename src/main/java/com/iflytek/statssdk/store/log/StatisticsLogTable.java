/*
 * Stores counted statistics events as plain columns: a count, a category kept in version and a
 * label kept in df, with no payload compression. Insertion, trimming and the count cache come from
 * the base class. The trim cap comes from getMaxNumTimesFive in place of the base getMaxNum.
 * queryLogs rebuilds each row as a StatEventExtra.
 */
package com.iflytek.statssdk.store.log;

import android.content.ContentValues;
import android.database.Cursor;

import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.entity.StatEventExtra;
import com.iflytek.statssdk.util.io.CursorUtils;

import java.util.ArrayList;

public final class StatisticsLogTable extends BaseLogTable {

	
	public StatisticsLogTable(String tableName) {
		super(tableName);
	}


	@Override
	protected final int getMaxLogCount() {
		// Cap used by the base insertLogs when it trims rows of one importance in this table.
		return LogConfigController.getMaxNumTimesFive();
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
		sbTableInfo.append("count INTEGER ").append(" , ");
		// version stores the event's category and df stores its label, as toContentValues and
		// queryLogs map them.
		sbTableInfo.append("version TEXT ").append(" , ");
		sbTableInfo.append("df TEXT ").append(" , ");
		sbTableInfo.append("time INTEGER ").append(" ) ");
		return sbTableInfo.toString();
	}
	
	
	@Override
	protected final ContentValues toContentValues(StatEvent inputEntity) {
		// Every entity must be a StatEventExtra; a plain StatEvent throws ClassCastException,
		// which in insertLogs is caught and rolls back the whole batch.
		StatEventExtra entity= (StatEventExtra)inputEntity;
		ContentValues cv = new ContentValues();
		cv.put("etype", entity.eventType);// 日志类型
		cv.put("ectrl", entity.getCtrlCode());// 控制码
		cv.put("impt", entity.getMode());
		cv.put("timely", entity.getLevel());// 日志等级
		cv.put("ename", entity.eventName);// 日志内容类型/事件标签名称
		cv.put("count", entity.count);// 标签计数
		cv.put("version", entity.category);// 版本名称/标签类型
		cv.put("df", entity.label);// 标签内容
		cv.put("time", entity.timestamp);// 日志生成时间戳
		return cv;
	}

	
	@Override
	protected final ArrayList<StatEvent> queryLogs(final String tableName, final String clause, final String[] whereArgs, final String order, final String limit) {
		LogUtil.info("StatisticsLogTable", "queryEntities()");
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
				int countIndex = c.getColumnIndexOrThrow("count");
				int versionIndex = c.getColumnIndexOrThrow("version");
				int labelIndex = c.getColumnIndexOrThrow("df");
				int logTimeIndex = c.getColumnIndexOrThrow("time");
				ArrayList<StatEvent> result = new ArrayList<StatEvent>();
				do {
					String eventType = c.getString(eventTypeIndex);
					String eventName = c.getString(eventNameIndex);
					int count = c.getInt(countIndex);
					String category = c.getString(versionIndex);
					String label = c.getString(labelIndex);
					long logTime = c.getLong(logTimeIndex);
					// Count, category and label come straight from their columns; the row id is
					// then stored in eventStatus, and the remaining fields are set from their own
					// columns.
					StatEventExtra entity=new StatEventExtra(eventType, eventName, count, category, label);
					entity.eventStatus = c.getInt(idIndex);
					entity.timestamp = logTime;
					entity.setCtrlCode(c.getString(ctrlCodeIndex));
					entity.setLevel(c.getInt(levelIndex));
					entity.setMode(c.getInt(modeIndex));
					LogUtil.info("StatisticsLogTable", "queryEntities(), entity is " + entity);
					
					result.add(entity);
					
				} while (c.moveToNext());
				
				return result;
				
			}
		} catch (Exception e) {
			LogUtil.error("StatisticsLogTable", "db operation error:" + e);
		} finally {
			CursorUtils.close(c);
		}
		return null;
	}
}
