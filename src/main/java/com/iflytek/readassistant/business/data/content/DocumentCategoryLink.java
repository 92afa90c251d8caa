/*
 * Links a document set to a document item by their ids, and also carries a local id, a server id,
 * an order value and an extra server id. Two links are equal when both setId and itemId match,
 * with null matching only null; order and the server ids affect neither equals nor hashCode. The
 * transient title takes no part in equality or toString.
 */
package com.iflytek.readassistant.business.data.content;

/**
 * 文档集合 和 文档的对应关系
 */
public final class DocumentCategoryLink {

    /* 数据id */
    private String id;
    /* 数据在服务器的id */
    private String serverId;
    /* 集合id */
    private String setId;
    /* 文章id */
    private String itemId;
    /* 排序 */
    private long order;
    /* 扩展id */
    private String extraServerId;

    /** 旧版关系表里的标题，只在数据库升级时使用，不存储 */
    private transient String title;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getSetId() {
        return setId;
    }

    public final void setSetId(String setId) {
        this.setId = setId;
    }

    public final String getItemId() {
        return itemId;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final String getServerId() {
        return serverId;
    }

    public final void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public final long getOrder() {
        return order;
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    public final String getExtraServerId() {
        return extraServerId;
    }

    public final void setExtraServerId(String extraServerId) {
        this.extraServerId = extraServerId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DocumentCategoryLink that = (DocumentCategoryLink) o;
        // setId is checked first; any mismatch, including one side being null, returns false
        // before itemId is looked at.
        if (setId != null ? !setId.equals(that.setId) : that.setId != null) {
            return false;
        }

        if (itemId != null) {
            return itemId.equals(that.itemId);
        } else {
            return that.itemId == null;
        }
    }

    @Override
    public final int hashCode() {
        int result = setId != null ? setId.hashCode() : 0;
        // Combines the two equality fields with the usual multiplier of 31; with both ids null the
        // hash is 0, consistent with equals treating two links with null ids as equal.
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The output is labelled DocumentSetItemRelation and leaves out the transient title.
        return "DocumentSetItemRelation{" + "id=" + id + ", setId='" + setId + '\'' + ", itemId='"
                + itemId + '\'' + ", serverId='" + serverId + '\'' + ", order=" + order
                + ", extraServerId='" + extraServerId + '\'' + '}';
    }
}
