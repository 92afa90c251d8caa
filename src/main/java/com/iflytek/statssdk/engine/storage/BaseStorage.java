/*
 * Holds what every storage tier shares: its type value, its group-keyed memory caches and database
 * operators, and the handling of upload results. StorageFactory sets the maps through the
 * package-private setters after construction, and a tier may get only one of the two. applyReport
 * acts after an upload, either advancing each group's time in memory for the type-3 tier or
 * deleting the uploaded ids from the database for the other tiers.
 */
package com.iflytek.statssdk.engine.storage;

import com.iflytek.statssdk.engine.cache.DbOperate;
import com.iflytek.statssdk.engine.cache.MemCache;
import com.iflytek.statssdk.upload.UploadResult;

import java.util.List;
import java.util.Map;

/**
 * 存储抽象层
 */
public abstract class BaseStorage implements Storage {
    /**
     * Set to 1, 2 or 3 by each subclass constructor and also passed to the database operators as
     * the type filter.
     */
    protected int type;
    protected Map<Integer, MemCache> memCaches;
    protected Map<Integer, DbOperate> dbOperates;

    @Override
    public final void applyReport(UploadResult report) {
        if (report != null) {
            // 纯内存存储按时间更新上报进度，其余存储按id删除数据库中的日志
            if (3 == type) {
                Map<Integer, Long> latestTimeByType = report.latestTimeByType;
                if (latestTimeByType != null && !latestTimeByType.isEmpty()) {
                    for (int strGroup : latestTimeByType.keySet()) {
                        long latestTime = latestTimeByType.get(strGroup);
                        MemCache memCache = memCaches.get(strGroup);
                        if (memCache != null) {
                            // The memory-only tier is advanced through updateTime with each
                            // group's latest uploaded time.
                            memCache.updateTime(latestTime);
                        }
                    }
                }
            } else {
                Map<Integer, List<Integer>> idsByType = report.idsByType;
                if (idsByType != null && !idsByType.isEmpty()) {
                    for (int strGroup : idsByType.keySet()) {
                        List<Integer> ids = idsByType.get(strGroup);
                        if (ids != null && !ids.isEmpty()) {
                            // Ids are deleted through the operator with the same group key, and a
                            // group with no operator is skipped.
                            DbOperate dbOperate = dbOperates.get(strGroup);
                            if (dbOperate != null) {
                                dbOperate.deleteByIds(ids);
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns null both when no cache map was set, as for the type-1 tier, and when the group has
     * no cache.
     */
    protected final MemCache getMemCache(int strGroup) {
        return memCaches == null ? null : memCaches.get(strGroup);
    }

    protected final DbOperate getDbOperate(int strGroup) {
        return dbOperates == null ? null : dbOperates.get(strGroup);
    }

    final void setMemCaches(Map<Integer, MemCache> memCaches) {
        this.memCaches = memCaches;
    }

    final void setDbOperates(Map<Integer, DbOperate> dbOperates) {
        this.dbOperates = dbOperates;
    }
}
