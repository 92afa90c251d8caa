/*
 * Plain holder for one banner row: nine nullable fields, set through the constructor or the
 * setters and read back through final getters, with no checks or derived values. BannerDbInfoDao
 * builds instances by passing cursor columns 0 to 8 to the nine-argument constructor in field
 * order, and binds them for writing through the getters.
 */
package com.iflytek.readassistant.biz.common.model.db.server;

public class BannerDbInfo {

    private String channelId; //频道ID

    /**
     * Primary key of banner_list in BannerDbInfoDao and the value its getKey returns; the table
     * declares it NOT NULL, so it must be set before an insert.
     */
    private String bannerUUId;

    private String bannerId;

    private Long order; // 顺序

    private String name;

    private String desc;

    private String imgData;

    private String actionInfo;

    private String extra;

    /**
     * Leaves every field null; BannerDbInfoDao's readEntity(Cursor, BannerDbInfo, int) can fill
     * such an instance through the setters.
     */
    public BannerDbInfo() {
    }

    /**
     * Parameter order equals the banner_list column order that BannerDbInfoDao.readEntity passes
     * positionally, so reordering parameters would silently swap fields of the same type.
     */
    public BannerDbInfo(String channelId, String bannerUUId, String bannerId, Long order, String name, String desc,
            String imgData, String actionInfo, String extra) {
        this.channelId = channelId;
        this.bannerUUId = bannerUUId;
        this.bannerId = bannerId;
        this.order = order;
        this.name = name;
        this.desc = desc;
        this.imgData = imgData;
        this.actionInfo = actionInfo;
        this.extra = extra;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getBannerUUId() {
        return bannerUUId;
    }

    public final void setBannerUUId(String bannerUUId) {
        this.bannerUUId = bannerUUId;
    }

    public final String getBannerId() {
        return bannerId;
    }

    public final void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public final Long getOrder() {
        return order;
    }

    public final void setOrder(Long order) {
        this.order = order;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getImgData() {
        return imgData;
    }

    public final void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public final String getActionInfo() {
        return actionInfo;
    }

    public final void setActionInfo(String actionInfo) {
        this.actionInfo = actionInfo;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
