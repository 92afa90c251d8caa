/*
 * Describes one document set with a local id and a server id, a name, an icon URL, an order
 * weight, an update time and a flag for whether the set is currently chosen. equals and hashCode
 * use only id, so two sets with the same id but different names or selection states are equal, and
 * two sets with null ids are equal as well.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

/**
 * 文档集
 */
public final class DocumentSet implements Serializable {

    /* 集合id */
    private String id;
    /* 数据在服务器的id */
    private String serverId;
    /* 集合名称 */
    private String name;
    /* 集合图标地址 */
    private String imageUrl;
    /* 排序权重 */
    private long order = -1;
    /* 设置时间戳*/
    private long updateTime;
    /* 当前是否被选中 */
    private boolean currentChoose;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getServerId() {
        return serverId;
    }

    public final void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns -1 until setOrder is called.
     */
    public final long getOrder() {
        return order;
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    public final boolean isCurrentChoose() {
        return currentChoose;
    }

    public final void setCurrentChoose(boolean currentChoose) {
        this.currentChoose = currentChoose;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DocumentSet that = (DocumentSet) o;
        if (id != null) {
            return id.equals(that.id);
        } else {
            return that.id == null;
        }
    }

    @Override
    public final int hashCode() {
        // Returns the hash of id, or 0 when id is null, matching the id-only rule in equals.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // Prints the currentChoose field under the label isCurrentChoose, after updateTime and
        // order.
        return "DocumentSet{" +
                "id='" + id + '\'' +
                ", serverId='" + serverId + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", updateTime=" + updateTime +
                ", order=" + order +
                ", isCurrentChoose=" + currentChoose +
                '}';
    }
}
