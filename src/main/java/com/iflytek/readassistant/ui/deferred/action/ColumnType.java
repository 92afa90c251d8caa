package com.iflytek.readassistant.ui.deferred.action;

/**
 * 栏目类型（ColumnInfo.getType() 的取值）
 */
public final class ColumnType {
    /** 排行 */
    public static final String RANK = "rank";
    /** 历史 */
    public static final String HISTORY = "history";
    /** 日听 */
    public static final String DAY_LISTEN = "day_listen";

    private ColumnType() {
    }
}
