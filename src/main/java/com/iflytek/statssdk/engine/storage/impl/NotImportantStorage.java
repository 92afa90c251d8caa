/*
 * Keeps logs only in memory, one cache per group, and caps their total across all groups at
 * LogConfigController.getMaxNum(). Each store adds to the event's group cache and then trims the
 * oldest logs when the total is over the cap. Upload progress arrives through applyReport as
 * per-group times, not as ids.
 */
package com.iflytek.statssdk.engine.storage.impl;

import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.engine.cache.MemCache;
import com.iflytek.statssdk.engine.storage.BaseStorage;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * 内存缓存实现
 */
public final class NotImportantStorage extends BaseStorage {
    public NotImportantStorage() {
        type = 3;
    }

    @Override
    public final void store(String event, List<StatEvent> listLogs) {
        LogUtil.debug("NotImportantStorage", "collect log : " + listLogs);
        MemCache memCache = getMemCache(LogConfigController.getPolicy(event)
                .getGroup());
        // Adding comes before trimming, so the total checked in deleteOverflow already includes
        // the new logs.
        memCache.add(listLogs);
        deleteOverflow();
    }

    @Override
    public final int count() {
        return countAll();
    }

    @Override
    public final List<StatEvent> queryByType(int strGroup, Set<Integer> levels,
                                         int maxLimit) {
        List<StatEvent> data = null;
        MemCache memCache = memCaches.get(strGroup);
        if (memCache != null) {
            data = memCache.queryByTypes(levels, maxLimit);
        }
        return data;
    }

    @Override
    public final List<StatEvent> queryByEvent(String event, int maxLimit) {
        List<StatEvent> data = null;
        int strGroup = LogConfigController.getPolicy(event).getGroup();
        MemCache memCache = memCaches.get(strGroup);
        if (memCache != null) {
            data = memCache.queryByEvent(event, maxLimit);
        }
        return data;
    }

    /**
     * 统计所有内存缓存中的日志数
     */
    private int countAll() {
        int count = 0;
        for (MemCache memCache : memCaches.values()) {
            count += memCache.count();
        }
        return count;
    }

    /**
     * 超过上限时，以超出部分对应日志的时间为界，清理早于该时间的日志
     */
    private void deleteOverflow() {

        // With a cap of 100 and 103 logs the excess is 3; the pending logs of all caches are
        // merged, sorted by timestamp ascending, and the timestamp at index 3 becomes the cut-off
        // passed to each cache's deleteBefore.
        int logCount = countAll();
        int max = LogConfigController.getMaxNum();
        if (logCount > max) {
            LogUtil.info("NotImportantStorage", "deleteBeyondMax(), max is " + max
                    + ", logCount is " + logCount);
            List<StatEvent> logs = new ArrayList<StatEvent>();
            for (MemCache memCache : memCaches.values()) {
                // The pending logs of every group go into one list, so the cut-off is chosen
                // across all groups rather than per group.
                List<StatEvent> tmpLogs = memCache.takePending();
                if (tmpLogs != null && !tmpLogs.isEmpty()) {
                    logs.addAll(tmpLogs);
                }
            }
            Collections.sort(logs, new Comparator<StatEvent>() {
                @Override
                public int compare(StatEvent a, StatEvent b) {
                    return a.timestamp < b.timestamp ? -1 : (a.timestamp == b.timestamp ? 0 : 1);
                }
            });
            long time = 0;
            // The index is read only if it exists; when fewer pending logs were gathered than
            // that, time stays 0 and nothing is deleted.
            if (logs.size() > logCount - max) {
                time = logs.get(logCount - max).timestamp;
            }
            if (time != 0) {
                for (MemCache memCache : memCaches.values()) {
                    memCache.deleteBefore(time);
                }
            }
        }
    }
}
