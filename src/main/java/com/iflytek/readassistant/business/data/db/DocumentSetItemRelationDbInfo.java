/*
 * Holds one row linking a set to an item. The constructor fills all six fields, and the accessors
 * read or replace them one at a time without checks. Because id names the link rather than the
 * item, nothing here stops the same itemId from appearing in several rows with different setIds.
 */
package com.iflytek.readassistant.business.data.db;

/**
 * Links one document item (itemId) to one set (setId); id identifies the link itself.
 * Every field is a nullable object.
 */
public class DocumentSetItemRelationDbInfo {

    private String id;
    private String setId;
    private String itemId;
    private String serverId;
    /**
     * A boxed Long that may be null, so unbox it only after a check.
     */
    private Long order;
    private String extra;

    public DocumentSetItemRelationDbInfo() {
    }

    /**
     * setId comes before itemId; both are Strings, so swapping them compiles and records the link
     * the wrong way round.
     */
    public DocumentSetItemRelationDbInfo(String id, String setId, String itemId, String serverId, Long order, String extra) {
        this.id = id;
        this.setId = setId;
        this.itemId = itemId;
        this.serverId = serverId;
        this.order = order;
        this.extra = extra;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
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
