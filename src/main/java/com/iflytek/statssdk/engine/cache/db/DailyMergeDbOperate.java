/*
 * Inserts statistics events so that an event of the same type and name on the same calendar day as
 * a stored row is folded into that row's count instead of added as a new row. Each incoming event
 * is looked up in the table on its own, and the events that match no stored row are inserted
 * together in one batch at the end. Events in one call that match only each other are not merged,
 * because the batch is written only after every lookup.
 */
package com.iflytek.statssdk.engine.cache.db;

import com.iflytek.statssdk.store.log.LogTable;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 以天为单位合并日志的数据库操作类继承自父类 <p>
 * <style>1.插入时根据EventType和EventName字段来区分每种事件</style><br />
 * <style>2.插入数据库中同一天内的可以进行合并处理</style><br />
 */

public final class DailyMergeDbOperate extends BaseDbOperate {
    public DailyMergeDbOperate(LogTable<StatEvent> localLogResponse) {
        super(localLogResponse);
    }

    @Override
    public final void insert2(List<StatEvent> listLogs) {
        if (listLogs != null && !listLogs.isEmpty()) {
            List<StatEvent> readyInserts = null;
            for (StatEvent log : listLogs) {
                String selection = "etype=? and ename=?";
                String[] selectionArgs = new String[]{selection, log.eventType, log.eventName,};
                // Fetches the stored rows with the same etype and ename, passing -1 as the limit.
                List<StatEvent> logs = table.getLogs(-1, selectionArgs);
                boolean isMerge = false;
                if (logs != null && !logs.isEmpty()) {
                    for (StatEvent insertLog : logs) {
                        long dbTimestamp = insertLog.timestamp;
                        long tmpTimestamp = log.timestamp;
                        // The days are compared by year, month and day of month in the default
                        // Calendar's time zone, so 23:59 and 00:01 on the next day do not merge,
                        // while 00:01 and 23:59 on the same day do.
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(tmpTimestamp);
                        int tempYear = cal.get(Calendar.YEAR);
                        int tempMonth = cal.get(Calendar.MONTH);
                        int tempDay = cal.get(Calendar.DAY_OF_MONTH);
                        cal.setTimeInMillis(dbTimestamp);
                        int tempYear2 = cal.get(Calendar.YEAR);
                        int tempMonth2 = cal.get(Calendar.MONTH);
                        int tempDay2 = cal.get(Calendar.DAY_OF_MONTH);
                        boolean isSameTime = tempYear == tempYear2
                                && tempMonth == tempMonth2 && tempDay2 == tempDay;
                        if (isSameTime) {
                            // The stored count grows by the incoming count, e.g. 4 stored plus 3
                            // incoming gives 7, and the row is written back, matched by its own
                            // etype, ename and time.
                            insertLog.count += log.count;//合并查询结果的日志的count
                            String whereClause = "etype=? and ename=? and time=?";
                            String[] whereArgs = new String[]{whereClause, insertLog.eventType,
                                    insertLog.eventName,
                                    String.valueOf(insertLog.timestamp)};
                            table.updateLog(insertLog, whereArgs);
                            isMerge = true;
                            // Stops at the first same-day row, so each incoming event is absorbed
                            // by at most one stored row.
                            break;
                        }
                    }
                }
                // Unmatched events are collected instead of inserted at once, so the table gets a
                // single insertLogs call per invocation.
                if (!isMerge) {
                    if (readyInserts == null) {
                        readyInserts = new ArrayList<StatEvent>();
                    }
                    readyInserts.add(log);
                }
            }
            if (readyInserts != null && !readyInserts.isEmpty()) {
                LogUtil.info("StatsLogDbOperate", "insert(), readyInsertLogs is " + readyInserts);
                table.insertLogs(readyInserts);
            }
        }
    }
}
