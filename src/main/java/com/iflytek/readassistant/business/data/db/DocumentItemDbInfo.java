package com.iflytek.readassistant.business.data.db;

/**
 * Has no single id field. documentId and itemKey together name an item, the same pair
 * DocumentSetItemRelationDbInfo uses to point at items.
 */
public class DocumentItemDbInfo {

    private String documentId;
    private String itemKey;
    /**
     * startTime and endTime are nullable Longs; check for null before unboxing, or the unboxing
     * throws NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    private String content;

    public DocumentItemDbInfo() {
    }

    public DocumentItemDbInfo(String documentId, String itemKey, Long startTime, Long endTime, String content) {
        this.documentId = documentId;
        this.itemKey = itemKey;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
