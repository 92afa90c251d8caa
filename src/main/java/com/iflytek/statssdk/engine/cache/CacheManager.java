/*
 * Builds the per-group stores the storage tiers use: a fresh map of in-memory caches on each call,
 * and one shared map of database operators created on first use and reused afterward. Both maps
 * use the same group keys 1, 5 and 2, so a group's memory cache and its database operator can be
 * paired by key, as SecondaryImportantStorage does when moving logs into the database. Each table
 * is registered with DbManager as its operator is created.
 */
package com.iflytek.statssdk.engine.cache;

import com.iflytek.statssdk.engine.cache.db.DailyMergeDbOperate;
import com.iflytek.statssdk.engine.cache.db.LogDbOperate;
import com.iflytek.statssdk.log.store.DailyMergeLogStore;
import com.iflytek.statssdk.log.store.MemoryLogStore;
import com.iflytek.statssdk.store.db.DbManager;
import com.iflytek.statssdk.store.log.CommonLogTable;
import com.iflytek.statssdk.store.log.StatisticsLogTable;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理类
 */
public final class CacheManager {
    /**
     * Filled by getDbOperates on its first call and null until then.
     */
    private Map<Integer, DbOperate> dbOperates;

    private CacheManager() {

    }

    private static CacheManager instance;

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * @return MemCache
     */
    public static Map<Integer, MemCache> createMemCaches() {
        // Returns a new map holding new stores on every call, so each caller gets its own caches
        // rather than shared ones.
        Map<Integer, MemCache> formalCaches = new HashMap<Integer, MemCache>(3);
        formalCaches.put(1, new MemoryLogStore("strLog"));
        formalCaches.put(5, new MemoryLogStore("monitorLog"));
        formalCaches.put(2, new DailyMergeLogStore());
        return formalCaches;
    }

    /**
     * @return DbOperate
     */
    public final Map<Integer, DbOperate> getDbOperates() {
        // The three operators are built once, each table registered with DbManager before it is
        // wrapped; later calls return the same map, so every tier given this map shares the same
        // operators.
        if (dbOperates == null) {
            dbOperates = new HashMap<Integer, DbOperate>(CacheManager.Config.DATABASE_NUM);

            CommonLogTable lt = new CommonLogTable("lt");
            DbManager.getInstance().registerTable(lt);
            dbOperates.put(1, new LogDbOperate(lt));

            CommonLogTable monitor = new CommonLogTable("lm");
            DbManager.getInstance().registerTable(monitor);
            dbOperates.put(5, new LogDbOperate(monitor));

            StatisticsLogTable st = new StatisticsLogTable("st");
            DbManager.getInstance().registerTable(st);
            // Group 2 gets the merging operator, so a same-day repeat of an event adds to an
            // existing row's count.
            dbOperates.put(2, new DailyMergeDbOperate(st));
        }
        return dbOperates;
    }

    private interface Config {
        //日志库的个数
        int DATABASE_NUM = 3;
    }
}
