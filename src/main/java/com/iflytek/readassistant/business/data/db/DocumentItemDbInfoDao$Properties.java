package com.iflytek.readassistant.business.data.db;

/**
 * The first argument is the column position and the last is the column name. Only originId carries
 * true, as the primary key.
 */
public class DocumentItemDbInfoDao$Properties {

    public static final org.a.a.f originId = new org.a.a.f(0, String.class, "originId", true, "ORIGIN_ID");
    public static final org.a.a.f source = new org.a.a.f(1, String.class, "source", false, "SOURCE");
    public static final org.a.a.f order = new org.a.a.f(2, Long.class, "order", false, "ORDER");
    public static final org.a.a.f updateTime = new org.a.a.f(3, Long.class, "updateTime", false, "UPDATE_TIME");
    public static final org.a.a.f extra = new org.a.a.f(4, String.class, "extra", false, "EXTRA");
}
