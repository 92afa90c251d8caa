package com.iflytek.readassistant.business.data.db;

/**
 * In each entry, the first argument is the column position used by the DAO and the last is the
 * column name. Only id carries true, matching the one primary key.
 */
public class ColumnCardListDbInfoDao$Properties {

    public static final org.a.a.f id = new org.a.a.f(0, Long.class, "id", true, "ID");
    public static final org.a.a.f cardId = new org.a.a.f(1, String.class, "cardId", false, "CARD_ID");
    public static final org.a.a.f type = new org.a.a.f(2, String.class, "type", false, "TYPE");
    public static final org.a.a.f template = new org.a.a.f(3, String.class, "template", false, "TEMPLATE");
    public static final org.a.a.f title = new org.a.a.f(4, String.class, "title", false, "TITLE");
    public static final org.a.a.f originIds = new org.a.a.f(5, String.class, "originIds", false, "ORIGIN_IDS");
    public static final org.a.a.f columnInfo = new org.a.a.f(6, String.class, "columnInfo", false, "COLUMN_INFO");
    public static final org.a.a.f updateTime = new org.a.a.f(7, Long.class, "updateTime", false, "UPDATE_TIME");
    public static final org.a.a.f extra = new org.a.a.f(8, String.class, "extra", false, "EXTRA");
}
