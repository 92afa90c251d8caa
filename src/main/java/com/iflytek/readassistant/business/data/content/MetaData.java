/*
 * Holds the data behind one document: title, text content, a media URL with its MediaInfo, reading
 * progress, a timestamp, the speaker used for reading, a boolean flag, raw origin data and
 * extension fields. It is a plain mutable holder with no equals or hashCode, so instances compare
 * by identity. Several accessors are named differently from the fields they read, so the field
 * behind each such getter is noted on it.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

import com.iflytek.readassistant.business.data.content.common.MediaInfo;

/**
 * 元数据信息
 */
public final class MetaData implements Serializable {

    /* 元数据唯一id */
    private String originId;

    /* 基础数据 */

    /* 标题 */
    private String title;
    /* 内容 */
    private String content;
    /* 媒体播放的url */
    private String contentUrl;
    /* 媒体信息 */
    private MediaInfo mediaInfo;

    /* 朗读进度百分比 */
    private double broadcastPercent;
    /* 元数据创建时间 */
    private long createTime;
    /* 朗读文章的音色信息 */
    private SpeakerInfo speaker;
    /* 是否已读 */
    private boolean isReaded;

    /* 其他扩展字段 */

    private String originData;
    private String extra;
    /* 扩展附件信息 */
    private transient Object extraData;

    /**
     * This originId is separate from DocumentItem's own originId; DocumentItem.getContent looks up
     * fallback content using its own id, not this one.
     */
    public final String getOriginId() {
        return originId;
    }

    public final void setOriginId(String originId) {
        this.originId = originId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public final void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /**
     * Reads the broadcastPercent field, which setProgress writes.
     */
    public final double getProgress() {
        return broadcastPercent;
    }

    public final void setProgress(double broadcastPercent) {
        this.broadcastPercent = broadcastPercent;
    }

    /**
     * Reads the createTime field, which setUpdateTime writes; there is no separate update time
     * field.
     */
    public final long getUpdateTime() {
        return createTime;
    }

    public final void setUpdateTime(long createTime) {
        this.createTime = createTime;
    }

    public final SpeakerInfo getSpeakerInfo() {
        return speaker;
    }

    public final void setSpeakerInfo(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    /**
     * Reads the isReaded field, which setEditFavorite writes.
     */
    public final boolean isEditFavorite() {
        return isReaded;
    }

    public final void setEditFavorite(boolean readed) {
        isReaded = readed;
    }

    public final String getOriginData() {
        return originData;
    }

    public final void setOriginData(String originData) {
        this.originData = originData;
    }

    /**
     * Reads the extra field, which setExtendInfo writes.
     */
    public final String getExtendInfo() {
        return extra;
    }

    public final void setExtendInfo(String extra) {
        this.extra = extra;
    }

    /**
     * extraData is transient, so Java serialization drops it and a deserialized instance returns
     * null here; toString leaves it out as well.
     */
    public final Object getExtraData() {
        return extraData;
    }

    public final void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    @Override
    public final String toString() {
        return "MetaData{" +
                "originId='" + originId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", mediaInfo=" + mediaInfo +
                ", broadcastPercent=" + broadcastPercent +
                ", createTime=" + createTime +
                ", speaker=" + speaker +
                ", isReaded=" + isReaded +
                ", originData='" + originData + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
