package com.iflytek.readassistant.biz.common.model.db.server;

/**
 * Column properties of entity BannerDbInfo.
 */
public class BannerDbInfoDao$Properties {
    /**
     * Each index equals the column position in createTable and the cursor index in b(Cursor). Only
     * bannerUUId, the primary key, passes true.
     */
    public final static org.a.a.f channelId = new org.a.a.f(0, String.class, "channelId", false, "CHANNEL_ID");
    public final static org.a.a.f bannerUUId = new org.a.a.f(1, String.class, "bannerUUId", true, "BANNER_UUID");
    public final static org.a.a.f bannerId = new org.a.a.f(2, String.class, "bannerId", false, "BANNER_ID");
    public final static org.a.a.f order = new org.a.a.f(3, Long.class, "order", false, "ORDER");
    public final static org.a.a.f name = new org.a.a.f(4, String.class, "name", false, "NAME");
    public final static org.a.a.f desc = new org.a.a.f(5, String.class, "desc", false, "DESC");
    public final static org.a.a.f imgData = new org.a.a.f(6, String.class, "imgData", false, "IMG_DATA");
    public final static org.a.a.f actionInfo = new org.a.a.f(7, String.class, "actionInfo", false, "ACTION_INFO");
    public final static org.a.a.f extra = new org.a.a.f(8, String.class, "extra", false, "EXTRA");
}
