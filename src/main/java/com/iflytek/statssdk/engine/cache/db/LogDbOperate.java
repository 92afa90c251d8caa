/*
 * Appends logs to one table as they come, with no merging, tagging debug output with the table
 * name so that each group's writes can be told apart.
 */
package com.iflytek.statssdk.engine.cache.db;

import com.iflytek.statssdk.store.log.LogTable;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.util.LogUtil;

import java.util.List;

public final class LogDbOperate extends BaseDbOperate {

    private String STORE_TAG = "LogDbOperate_";

    public LogDbOperate(LogTable<StatEvent> localLogResponse) {
        super(localLogResponse);
        // The tag ends with the table name, e.g. LogDbOperate_lt for the lt table.
        STORE_TAG = STORE_TAG + localLogResponse.getTableName();
    }

    @Override
    public final void insert2(List<StatEvent> listLogs) {
        if (listLogs != null && !listLogs.isEmpty()) {
            LogUtil.debug(STORE_TAG, "collect log : " + listLogs);
            if (table != null) {
                table.insertLogs(listLogs);
            }
        }
    }
}
