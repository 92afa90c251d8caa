/*
 * Carries an article's metadata row: the full constructor sets all eleven fields in column order,
 * and each field has a getter and setter that store values as given. The key field originId is
 * exposed through getKey and setKey rather than under its own name. JSON fields are kept as raw
 * strings, so parsing them and handling parse errors falls to callers.
 */
package com.iflytek.readassistant.business.data.db;

/**
 * Row of an article's metadata, keyed by originId. mediaInfo and speaker are JSON. Every field is a
 * nullable object, so any of them may come back null and needs checking before unboxing.
 */
public class MetaDataDbInfo {

    private String originId;
    private String title;
    private String content;
    private String contentUrl;
    private String mediaInfo;
    /**
     * No range is enforced here; any Double, including null, is stored exactly as given.
     */
    private Double broadcastPercent;
    private Long createTime;
    private String speaker;
    /**
     * A Boolean rather than a boolean, so there are three states: true, false, and null for never
     * set. Writing if (info.getIsReaded()) throws NullPointerException when the value is null.
     */
    private Boolean isReaded;
    private String originData;
    private String extra;

    public MetaDataDbInfo() {
    }

    /**
     * Eleven arguments in field order; because content, contentUrl and mediaInfo are neighbouring
     * Strings, swapping two of them compiles without warning.
     */
    public MetaDataDbInfo(String originId, String title, String content, String contentUrl, String mediaInfo, Double broadcastPercent, Long createTime, String speaker, Boolean isReaded, String originData, String extra) {
        this.originId = originId;
        this.title = title;
        this.content = content;
        this.contentUrl = contentUrl;
        this.mediaInfo = mediaInfo;
        this.broadcastPercent = broadcastPercent;
        this.createTime = createTime;
        this.speaker = speaker;
        this.isReaded = isReaded;
        this.originData = originData;
        this.extra = extra;
    }

    /**
     * Returns originId, the row's key; no getOriginId exists.
     */
    public String getKey() {
        return originId;
    }

    public void setKey(String originId) {
        this.originId = originId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public Double getBroadcastPercent() {
        return broadcastPercent;
    }

    public void setBroadcastPercent(Double broadcastPercent) {
        this.broadcastPercent = broadcastPercent;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public Boolean getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(Boolean isReaded) {
        this.isReaded = isReaded;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
