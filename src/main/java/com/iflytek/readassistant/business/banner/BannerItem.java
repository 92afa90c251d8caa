/*
 * Mutable bean for one channel banner: plain getters and setters over its identifiers, texts,
 * channel, list position, click action and images. It does no validation, so any field may be null
 * or unset, and the long order is 0 until set.
 */
package com.iflytek.readassistant.business.banner;

import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.data.content.ActionInfo;

import java.util.List;

/**
 * 频道banner信息
 */
public final class BannerItem {

    /**
     * 本地唯一标识（缓存的主键）
     */
    private String bannerUUId;
    private String bannerId;
    private String name;
    private String desc;
    private String channelId;
    /**
     * 在服务端列表中的位置
     */
    private long order;
    /**
     * 点击动作
     */
    private ActionInfo actionInfo;
    /**
     * The setter stores the caller's list reference directly, so later changes to that list show
     * through this item; null until set.
     */
    private List<ImageData> imageDataList;

    public String getBannerUUId() {
        return bannerUUId;
    }

    public void setBannerUUId(String bannerUUId) {
        this.bannerUUId = bannerUUId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getOrder() {
        return order;
    }

    /**
     * No range check; any long is stored as the banner's position.
     */
    public void setOrder(long order) {
        this.order = order;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public List<ImageData> getImageDataList() {
        return imageDataList;
    }

    public void setImageDataList(List<ImageData> imageDataList) {
        // Stores whatever list it is given, including null, and getImageDataList hands back the
        // same reference.
        this.imageDataList = imageDataList;
    }

    @Override
    public String toString() {
        // Leaves out bannerUUId, desc, the action and the images, so two items differing only
        // there print the same.
        return "BannerItem{bannerId='" + bannerId + "', name='" + name + "', channelId='" + channelId
                + "', order=" + order + '}';
    }
}
