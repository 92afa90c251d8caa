package com.iflytek.readassistant.business.data.db;

/**
 * Properties of entity PlayListDbInfo, one per column.
*/
public class PlayListDbInfoDao$Properties {
    /**
     * Indices and column names mirror createTable. ArticleId sits at index 0 on ORIGIN_ID, the
     * only entry passed true.
     */
    public final static org.a.a.f ArticleId = new org.a.a.f(0, String.class, "originId", true, "ORIGIN_ID");
    public final static org.a.a.f Title = new org.a.a.f(1, String.class, "source", false, "SOURCE");
    public final static org.a.a.f PlayTime = new org.a.a.f(2, Long.class, "updateTime", false, "UPDATE_TIME");
    public final static org.a.a.f Extra = new org.a.a.f(3, String.class, "extra", false, "EXTRA");
}
