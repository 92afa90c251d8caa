/*
 * Writes every log straight to the database operator of the event's group and reads back from the
 * database, filtering by this tier's type value 1. The group for an event comes from the
 * LogConfigController policy, so store and queryByEvent use the same group for the same event.
 */
package com.iflytek.statssdk.engine.storage.impl;

import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.engine.cache.DbOperate;
import com.iflytek.statssdk.engine.storage.BaseStorage;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.util.LogUtil;

import java.util.List;
import java.util.Set;

/**
 * 直接存DB实现
 */
public final class MostImportantStorage extends BaseStorage {
    public MostImportantStorage() {
        type = 1;
    }

    @Override
    public final void store(String event, List<StatEvent> listLogs) {
        LogUtil.debug("MostImportantStorage", "collect log : " + listLogs);
        // The group configured for the event picks which table receives the logs.
        DbOperate dbOperate = getDbOperate(LogConfigController.getPolicy(event)
                .getGroup());
        dbOperate.insert2(listLogs);
    }

    @Override
    public final int count() {
        int count = 0;
        // Sums over every group's operator but counts only rows of this tier's type, because the
        // operators are the same shared map that tier 2 uses.
        for (DbOperate dbOperate : dbOperates.values()) {
            count += dbOperate.count(type);
        }
        return count;
    }

    @Override
    public final List<StatEvent> queryByType(int strGroup, Set<Integer> levels,
                                         int maxLimit) {
        List<StatEvent> data = null;
        // A group with no operator yields null rather than an empty list.
        DbOperate dbOperate = dbOperates.get(strGroup);
        if (dbOperate != null) {
            data = dbOperate.queryByTypes(levels, type, maxLimit);
        }
        return data;
    }

    @Override
    public final List<StatEvent> queryByEvent(String event, int maxLimit) {
        List<StatEvent> data = null;
        int strGroup = LogConfigController.getPolicy(event).getGroup();
        DbOperate dbOperate = dbOperates.get(strGroup);
        if (dbOperate != null) {
            data = dbOperate.queryByEvent(event, type, maxLimit);
        }
        return data;
    }
}
