/*
 * Buffers logs in per-group memory caches and moves them to the operator with the same group key
 * when the memory total reaches LogConfigController.getMaxMemoryNum(), before each query, and on
 * flush. Queries call moveToDb first and then read only from the database. The database operators
 * are the shared map also used by tier 1, so counts and queries there filter by this tier's type
 * value 2, while count adds the memory total to those rows.
 */
package com.iflytek.statssdk.engine.storage.impl;

import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.engine.cache.DbOperate;
import com.iflytek.statssdk.engine.cache.MemCache;
import com.iflytek.statssdk.engine.storage.BaseStorage;
import com.iflytek.statssdk.engine.storage.Flushable;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.util.LogUtil;

import java.util.List;
import java.util.Set;

/**
 * 内存缓存兼容持久化实现（作为缓存模式）
 * <p>
 * 对于关注度不是很高的信息，第一时间缓存到内存中，且对内存占用有一定限制
 * <p>
 * 内存中达到一定数量，直接存数据库
 */
public final class SecondaryImportantStorage extends BaseStorage implements Flushable {
    public SecondaryImportantStorage() {
        type = 2;
    }

    @Override
    public final void store(String event, List<StatEvent> listLogs) {
        LogUtil.debug("SecondaryImportantStorage", "collect log : " + listLogs);
        MemCache memCache = getMemCache(LogConfigController.getPolicy(event)
                .getGroup());
        if (memCache != null) {
            memCache.add(listLogs);
            int allCount = countMemory();
            int max = LogConfigController.getMaxMemoryNum();
            // The check is >=, so with a cap of 50 a store that brings the memory total to 50 or
            // more moves it to the database.
            if (allCount >= max) {
                LogUtil.debug("SecondaryImportantStorage", "move to db, because logs in mem cache over " + max);
                moveToDb();
            }
        }
    }

    @Override
    public final int count() {
        int count = countMemory();
        for (DbOperate dbOperate : dbOperates.values()) {
            count += dbOperate.count(type);
        }
        return count;
    }

    @Override
    public final List<StatEvent> queryByType(int strGroup, Set<Integer> levels,
                                         int maxLimit) {
        // Moving first lets the database query cover logs that were still buffered, since only the
        // database is read here.
        moveToDb();
        List<StatEvent> data = null;
        DbOperate dbOperate = dbOperates.get(strGroup);
        if (dbOperate != null) {
            data = dbOperate.queryByTypes(levels, type, maxLimit);
        }
        return data;
    }

    @Override
    public final List<StatEvent> queryByEvent(String event, int maxLimit) {
        moveToDb();
        List<StatEvent> data = null;
        int strGroup = LogConfigController.getPolicy(event).getGroup();
        DbOperate dbOperate = dbOperates.get(strGroup);
        if (dbOperate != null) {
            data = dbOperate.queryByEvent(event, type, maxLimit);
        }
        return data;
    }

    @Override
    public final void flush() {
        moveToDb();
    }

    /**
     * Pairs each memory cache with the operator of the same group key and inserts the cache's
     * pending logs, clearing the cache only after a non-empty insert. A null cache ends the loop,
     * and a group with no operator has its cache cleared with an error logged before the loop
     * ends.
     */
    private void moveToDb() {
        for (int strGroup : memCaches.keySet()) {
            MemCache memCache = memCaches.get(strGroup);
            DbOperate dbOperate = dbOperates.get(strGroup);
            if (memCache == null) {
                return;
            } else if (dbOperate != null) {
                List<StatEvent> readyInsert = memCache.takePending();
                if (readyInsert != null && !readyInsert.isEmpty()) {
                    dbOperate.insert2(readyInsert);
                    // Clearing comes after insert2 returns, so if the insert throws, the cache
                    // keeps its logs.
                    memCache.clear();
                }
            } else {
                LogUtil.error("SecondaryImportantStorage", "moveToDb but dbOperate is null");
                memCache.clear();
                return;
            }
        }
    }

    private int countMemory() {
        int count = 0;
        for (MemCache memCache : memCaches.values()) {
            // Null cache entries are skipped here, so they add nothing to the count.
            if (memCache != null) {
                count += memCache.count();
            }
        }
        return count;
    }
}
