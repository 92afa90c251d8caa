package com.iflytek.readassistant.biz.common.model.db.server;

/**
 * Column properties of entity MetaArticleDbInfo.
 */
public class MetaArticleDbInfoDao$Properties {
    /**
     * Each index matches the column position in createTable and the cursor index in b(Cursor).
     * Only originId, the primary key, passes true.
     */
    public final static org.a.a.f originId = new org.a.a.f(0, String.class, "originId", true, "ORIGIN_ID");
    public final static org.a.a.f serverArticleId = new org.a.a.f(1, String.class, "serverArticleId", false, "SERVER_ARTICLE_ID");
    public final static org.a.a.f title = new org.a.a.f(2, String.class, "title", false, "TITLE");
    public final static org.a.a.f contentUrl = new org.a.a.f(3, String.class, "contentUrl", false, "CONTENT_URL");
    public final static org.a.a.f author = new org.a.a.f(4, String.class, "author", false, "AUTHOR");
    public final static org.a.a.f date = new org.a.a.f(5, Long.class, "date", false, "DATE");
    public final static org.a.a.f middleImgs = new org.a.a.f(6, String.class, "middleImgs", false, "MIDDLE_IMGS");
    public final static org.a.a.f shareUrl = new org.a.a.f(7, String.class, "shareUrl", false, "SHARE_URL");
    public final static org.a.a.f ctype = new org.a.a.f(8, String.class, "ctype", false, "CTYPE");
    public final static org.a.a.f dtype = new org.a.a.f(9, String.class, "dtype", false, "DTYPE");
    /**
     * status and broadCount are Integer, while date, duration and sort are Long. All are stored as
     * INTEGER.
     */
    public final static org.a.a.f status = new org.a.a.f(10, Integer.class, "status", false, "STATUS");
    public final static org.a.a.f content = new org.a.a.f(11, String.class, "content", false, "CONTENT");
    public final static org.a.a.f sourceUrl = new org.a.a.f(12, String.class, "sourceUrl", false, "SOURCE_URL");
    public final static org.a.a.f subscribeInfo = new org.a.a.f(13, String.class, "subscribeInfo", false, "SUBSCRIBE_INFO");
    public final static org.a.a.f audio = new org.a.a.f(14, String.class, "audio", false, "AUDIO");
    public final static org.a.a.f sourceName = new org.a.a.f(15, String.class, "sourceName", false, "SOURCE_NAME");
    public final static org.a.a.f largeImgs = new org.a.a.f(16, String.class, "largeImgs", false, "LARGE_IMGS");
    /**
     * Declared Boolean, but the column is INTEGER holding 0 or 1.
     */
    public final static org.a.a.f isSynthetic = new org.a.a.f(17, Boolean.class, "isSynthetic", false, "IS_SYNTHETIC");
    public final static org.a.a.f duration = new org.a.a.f(18, Long.class, "duration", false, "DURATION");
    public final static org.a.a.f broadCount = new org.a.a.f(19, Integer.class, "broadCount", false, "BROAD_COUNT");
    public final static org.a.a.f sort = new org.a.a.f(20, Long.class, "sort", false, "SORT");
    public final static org.a.a.f extra = new org.a.a.f(21, String.class, "extra", false, "EXTRA");
}
