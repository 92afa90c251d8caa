package com.iflytek.readassistant.business.data.db;

/**
 * Properties of entity MetaDataDbInfo, one per column.
*/
public class MetaDataDbInfoDao$Properties {
    /**
     * Indices 0 to 10 and the column names must match createTable and the cursor positions in
     * b(Cursor). OriginId is the only entry passed true.
     */
    public final static org.a.a.f OriginId = new org.a.a.f(0, String.class, "originId", true, "ORIGIN_ID");
    public final static org.a.a.f Title = new org.a.a.f(1, String.class, "title", false, "TITLE");
    public final static org.a.a.f Content = new org.a.a.f(2, String.class, "content", false, "CONTENT");
    public final static org.a.a.f ContentUrl = new org.a.a.f(3, String.class, "contentUrl", false, "CONTENT_URL");
    public final static org.a.a.f MediaInfo = new org.a.a.f(4, String.class, "mediaInfo", false, "MEDIA_INFO");
    /**
     * Double matches the REAL column and the getDouble read.
     */
    public final static org.a.a.f BroadcastPercent = new org.a.a.f(5, Double.class, "broadcastPercent", false, "BROADCAST_PERCENT");
    public final static org.a.a.f CreateTime = new org.a.a.f(6, Long.class, "createTime", false, "CREATE_TIME");
    public final static org.a.a.f Speaker = new org.a.a.f(7, String.class, "speaker", false, "SPEAKER");
    /**
     * Boolean is kept over an INTEGER column that the DAO fills with 1 or 0.
     */
    public final static org.a.a.f IsReaded = new org.a.a.f(8, Boolean.class, "isReaded", false, "IS_READED");
    public final static org.a.a.f OriginData = new org.a.a.f(9, String.class, "originData", false, "ORIGIN_DATA");
    public final static org.a.a.f Extra = new org.a.a.f(10, String.class, "extra", false, "EXTRA");
}
