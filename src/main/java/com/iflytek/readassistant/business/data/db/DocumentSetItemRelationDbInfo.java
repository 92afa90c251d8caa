package com.iflytek.readassistant.business.data.db;

/**
 * Links one item, named by documentId and itemKey, to one set named by documentSetId. relationId
 * identifies the link itself.
 */
public class DocumentSetItemRelationDbInfo {

    private String relationId;
    private String documentSetId;
    private String documentId;
    private String itemKey;
    /**
     * sortOrder is a nullable Long. Code that orders items must decide where a null goes and must
     * not unbox it directly.
     */
    private Long sortOrder;
    private String extra;

    public DocumentSetItemRelationDbInfo() {
    }

    public DocumentSetItemRelationDbInfo(String relationId, String documentSetId, String documentId, String itemKey, Long sortOrder, String extra) {
        this.relationId = relationId;
        this.documentSetId = documentSetId;
        this.documentId = documentId;
        this.itemKey = itemKey;
        this.sortOrder = sortOrder;
        this.extra = extra;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getDocumentSetId() {
        return documentSetId;
    }

    public void setDocumentSetId(String documentSetId) {
        this.documentSetId = documentSetId;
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

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
