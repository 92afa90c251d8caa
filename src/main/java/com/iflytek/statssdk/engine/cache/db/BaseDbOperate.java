/*
 * Implements the count, delete and query operations shared by the database operators over one
 * LogTable, leaving insertion to subclasses. Each query reaches the table as a string array whose
 * first element is the selection and whose remaining elements fill its ? placeholders in order.
 * When the table is null, every method here returns 0 or null, or does nothing.
 */
package com.iflytek.statssdk.engine.cache.db;

import com.iflytek.statssdk.engine.cache.DbOperate;
import com.iflytek.statssdk.store.log.LogTable;
import com.iflytek.statssdk.entity.StatEvent;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * 数据库访问查询，删除统一封装
 */
public abstract class BaseDbOperate implements DbOperate {
    protected LogTable<StatEvent> table;

    public BaseDbOperate(LogTable<StatEvent> localLogResponse) {
        this.table = localLogResponse;
    }

    @Override
    public final int count(int type) {
        return table != null ? table.countByImportance(type) : 0;
    }

    @Override
    public final void deleteByIds(List<Integer> ids) {
        if (ids != null && !ids.isEmpty() && table != null) {
            // Ids are written straight into the IN list, e.g. [3, 7, 9] gives "id in (3,7,9)"; the
            // empty check before it keeps the clause from being built with an empty list.
            table.deleteLogs(new String[]{"id in (" + joinIds(ids) + ")"});
        }
    }


    @Override
    public final List<StatEvent> queryByTypes(Set<Integer> levels, int type,
                                          int maxLimit) {
        List<StatEvent> res = null;
        if (table != null) {
            // With levels {0, 2} and type 1 the selection is "impt=? and timely in (0,2)" with the
            // single argument "1"; with null or empty levels only impt is filtered.
            boolean hasTypes = levels != null && !levels.isEmpty();
            String selection = hasTypes ? "impt=? and timely in ("
                    + joinIds(levels) + ")" : "impt=?";
            String[] selectionArgs = new String[]{selection,
                    String.valueOf(type)};

            res = table.getLogs(maxLimit, selectionArgs);
        }
        return res;
    }

    @Override
    public final List<StatEvent> queryByEvent(String event, int type,
                                          int maxLimit) {
        List<StatEvent> res = null;
        if (table != null) {
            String selection = "etype=? and impt=?";
            // The arguments follow the placeholder order: the event fills etype and the type fills
            // impt.
            String[] selectionArgs = new String[]{selection, event,
                    String.valueOf(type)};
            res = table.getLogs(maxLimit, selectionArgs);
        }
        return res;
    }

    /**
     * Joins ids with commas in the collection's iteration order and returns null for a null or
     * empty collection, which is why callers check for emptiness first.
     */
    private static String joinIds(Collection<Integer> ids) {
        String str = null;
        if (ids != null && !ids.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (int id : ids) {
                if (index != 0) {
                    sb.append(",");
                }
                sb.append(id);
                index++;
            }
            str = sb.toString();
        }
        return str;
    }
}
