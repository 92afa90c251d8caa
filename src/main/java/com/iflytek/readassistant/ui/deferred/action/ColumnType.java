/*
 * Column type codes kept as strings, to be compared with equals against ColumnInfo.getType().
 */
package com.iflytek.readassistant.ui.deferred.action;

/**
 * 栏目类型（ColumnInfo.getType() 的取值，与ColumnConfig一致）
 */
public final class ColumnType {
    /** 排行 */
    public static final String RANK = "2";
    /** 历史 */
    public static final String HISTORY = "1";
    /** 日听 */
    public static final String DAY_LISTEN = "3";

    private ColumnType() {
    }
}
