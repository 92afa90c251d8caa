package com.iflytek.readassistant.biz.common.model.db.server;

/**
 * Column properties of entity NewsCardsDbInfo.
 */
public class NewsCardsDbInfoDao$Properties {
    /**
     * The field is newsId but the name passed is "cardId". Index 0 and the column name CARD_ID tie
     * it to the table, and it is the only entry passing true.
     */
    public final static org.a.a.f newsId = new org.a.a.f(0, Long.class, "cardId", true, "CARD_ID");
    public final static org.a.a.f channelId = new org.a.a.f(1, String.class, "channelId", false, "CHANNEL_ID");
    public final static org.a.a.f serverCardId = new org.a.a.f(2, String.class, "serverCardId", false, "SERVER_CARD_ID");
    public final static org.a.a.f title = new org.a.a.f(3, String.class, "title", false, "TITLE");
    public final static org.a.a.f type = new org.a.a.f(4, String.class, "type", false, "TYPE");
    public final static org.a.a.f template = new org.a.a.f(5, String.class, "template", false, "TEMPLATE");
    public final static org.a.a.f articles = new org.a.a.f(6, String.class, "articles", false, "ARTICLES");
    public final static org.a.a.f updateTime = new org.a.a.f(7, Long.class, "updateTime", false, "UPDATE_TIME");
    public final static org.a.a.f originData = new org.a.a.f(8, String.class, "originData", false, "ORIGIN_DATA");
    public final static org.a.a.f extra = new org.a.a.f(9, String.class, "extra", false, "EXTRA");
}
