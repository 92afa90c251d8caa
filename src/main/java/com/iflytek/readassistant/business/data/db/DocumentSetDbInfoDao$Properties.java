package com.iflytek.readassistant.business.data.db;

/**
 * Each entry's first argument is the column position, and the last argument matches the column
 * name in createTable. Only id is flagged true.
 */
public class DocumentSetDbInfoDao$Properties {

    public static final org.a.a.f id = new org.a.a.f(0, String.class, "id", true, "ID");
    public static final org.a.a.f serverId = new org.a.a.f(1, String.class, "serverId", false, "SERVER_ID");
    public static final org.a.a.f name = new org.a.a.f(2, String.class, "name", false, "NAME");
    public static final org.a.a.f imageUrl = new org.a.a.f(3, String.class, "imageUrl", false, "IMAGE_URL");
    public static final org.a.a.f updateTime = new org.a.a.f(4, Long.class, "updateTime", false, "UPDATE_TIME");
    public static final org.a.a.f order = new org.a.a.f(5, Long.class, "order", false, "ORDER");
    public static final org.a.a.f extra = new org.a.a.f(6, String.class, "extra", false, "EXTRA");
}
