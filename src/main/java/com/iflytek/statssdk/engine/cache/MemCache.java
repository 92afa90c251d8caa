/*
 * Defines an in-memory log store for one group: add and count logs, query them by level or event,
 * take pending logs out, and trim them by time or clear them.
 */
package com.iflytek.statssdk.engine.cache;

import com.iflytek.statssdk.entity.StatEvent;

import java.util.List;
import java.util.Set;

public interface MemCache {
    int count();

    void updateTime(long latestTime);


    void add(List<StatEvent> listLogs);

    List<StatEvent> takePending();

    void deleteBefore(long time);

    List<StatEvent> queryByTypes(Set<Integer> levels, int maxLimit);

    List<StatEvent> queryByEvent(String event, int maxLimit);

    void clear();
}
