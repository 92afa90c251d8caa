package com.iflytek.readassistant.business.data.db;

/**
 * Row of a document item, keyed by originId (the id of its metadata). source is the ArticleSource code;
 * extra holds the server ids as JSON. Every field is a nullable object.
 */
public class DocumentItemDbInfo {

    private String originId;
    private String source;
    private Long order;
    private Long updateTime;
    private String extra;

    public DocumentItemDbInfo() {
    }

    public DocumentItemDbInfo(String originId, String source, Long order, Long updateTime, String extra) {
        this.originId = originId;
        this.source = source;
        this.order = order;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
