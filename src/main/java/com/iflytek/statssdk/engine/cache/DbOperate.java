/*
 * Defines the database side of one log group: counting, inserting, deleting by id and querying,
 * with each count and query narrowed by a type value matched against the impt column.
 */
package com.iflytek.statssdk.engine.cache;

import com.iflytek.statssdk.entity.StatEvent;

import java.util.List;
import java.util.Set;

public interface DbOperate {
    int count(int type);

    void deleteByIds(List<Integer> ids);

    void insert2(List<StatEvent> listLogs);

    List<StatEvent> queryByTypes(Set<Integer> levels, int type, int maxLimit);

    List<StatEvent> queryByEvent(String event, int type, int maxLimit);
}
