/*
 * Carries one document set between the database layer and its callers. The full constructor sets
 * all seven fields at once, and each field has a plain getter and setter with no checks. id and
 * serverId are separate fields, and nothing here ties one to the other.
 */
package com.iflytek.readassistant.business.data.db;

/**
 * Row of a document set (the user's category of documents). Its items are linked through
 * DocumentSetItemRelationDbInfo. Every field is a nullable object.
 */
public class DocumentSetDbInfo {

    private String id;
    private String serverId;
    private String name;
    private String imageUrl;
    private Long updateTime;
    /**
     * A boxed Long, so it can be null; code that compares or unboxes it must check for null first.
     */
    private Long order;
    private String extra;

    public DocumentSetDbInfo() {
    }

    /**
     * Argument order is id, serverId, name, imageUrl, updateTime, order, extra. updateTime and
     * order are both Longs, so swapping them compiles and quietly mixes up the two values.
     */
    public DocumentSetDbInfo(String id, String serverId, String name, String imageUrl, Long updateTime, Long order, String extra) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.updateTime = updateTime;
        this.order = order;
        this.extra = extra;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
