package com.iflytek.readassistant.business.data.db;

/**
 * Holds a set's own data only. Its items are linked by documentSetId through
 * DocumentSetItemRelationDbInfo, not stored here.
 */
public class DocumentSetDbInfo {

    private String documentSetId;
    private String title;
    private String cover;
    private String author;
    /**
     * createTime and updateTime are Long objects, so null is a valid unset value. Assigning a null
     * one to a long throws NullPointerException.
     */
    private Long createTime;
    private Long updateTime;
    private String description;

    public DocumentSetDbInfo() {
    }

    public DocumentSetDbInfo(String documentSetId, String title, String cover, String author, Long createTime, Long updateTime, String description) {
        this.documentSetId = documentSetId;
        this.title = title;
        this.cover = cover;
        this.author = author;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.description = description;
    }

    public String getDocumentSetId() {
        return documentSetId;
    }

    public void setDocumentSetId(String documentSetId) {
        this.documentSetId = documentSetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDescription() {
        return description;
    }

}
