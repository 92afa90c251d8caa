package com.iflytek.readassistant.business.data.db;

/**
 * Properties of entity NovelListDbInfo, one per column.
*/
public class NovelListDbInfoDao$Properties {
    /**
     * Indices 0 to 14 and the column names must match createTable and the cursor positions in
     * b(Cursor). NovelId is the only entry passed true.
     */
    public final static org.a.a.f NovelId = new org.a.a.f(0, String.class, "novelId", true, "NOVEL_ID");
    public final static org.a.a.f Title = new org.a.a.f(1, String.class, "title", false, "TITLE");
    public final static org.a.a.f Author = new org.a.a.f(2, String.class, "author", false, "AUTHOR");
    /**
     * DESC and ORDER are given here as bare names, while createTable writes them in double quotes
     * because they are SQL keywords.
     */
    public final static org.a.a.f Desc = new org.a.a.f(3, String.class, "desc", false, "DESC");
    public final static org.a.a.f CoverUrl = new org.a.a.f(4, String.class, "coverUrl", false, "COVER_URL");
    public final static org.a.a.f Source = new org.a.a.f(5, String.class, "source", false, "SOURCE");
    public final static org.a.a.f FilePath = new org.a.a.f(6, String.class, "filePath", false, "FILE_PATH");
    public final static org.a.a.f ChapterList = new org.a.a.f(7, String.class, "chapterList", false, "CHAPTER_LIST");
    public final static org.a.a.f UpdateTime = new org.a.a.f(8, Long.class, "updateTime", false, "UPDATE_TIME");
    public final static org.a.a.f Speaker = new org.a.a.f(9, String.class, "speaker", false, "SPEAKER");
    public final static org.a.a.f BroadcastProgressInfo = new org.a.a.f(10, String.class, "broadcastProgressInfo", false, "BROADCAST_PROGRESS_INFO");
    public final static org.a.a.f OriginData = new org.a.a.f(11, String.class, "originData", false, "ORIGIN_DATA");
    public final static org.a.a.f Site = new org.a.a.f(12, String.class, "site", false, "SITE");
    /**
     * Long matches the INTEGER column and the getLong read in b(Cursor).
     */
    public final static org.a.a.f Order = new org.a.a.f(13, Long.class, "order", false, "ORDER");
    public final static org.a.a.f Extra = new org.a.a.f(14, String.class, "extra", false, "EXTRA");
}
