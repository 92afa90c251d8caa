package com.iflytek.readassistant.business.data.db;

/**
 * Each entry's first argument matches the column position in createTable. Only id carries true,
 * marking the primary key.
 */
public class DocumentSetItemRelationDbInfoDao$Properties {

    public static final org.a.a.f id = new org.a.a.f(0, String.class, "id", true, "ID");
    public static final org.a.a.f setId = new org.a.a.f(1, String.class, "setId", false, "SET_ID");
    public static final org.a.a.f itemId = new org.a.a.f(2, String.class, "itemId", false, "ITEM_ID");
    public static final org.a.a.f serverId = new org.a.a.f(3, String.class, "serverId", false, "SERVER_ID");
    public static final org.a.a.f order = new org.a.a.f(4, Long.class, "order", false, "ORDER");
    public static final org.a.a.f extra = new org.a.a.f(5, String.class, "extra", false, "EXTRA");
}
