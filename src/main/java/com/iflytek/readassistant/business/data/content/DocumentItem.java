/*
 * Represents one document: its source, origin id, server ids, update time, order, and a MetaData
 * object that supplies the title, content and content URL. metaData is never null after the
 * constructor or setMetaData, which puts a fresh MetaData in place of null, so the delegating
 * getters can call it directly. equals and hashCode depend on originId alone. clone and copy both
 * return a shallow copy that shares the same MetaData.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;

/**
 * 文档实体类
 */
public final class DocumentItem implements Serializable, Cloneable {

    /* 数据源 */
    private ArticleSource source;
    /* 文章唯一id */
    private String originId;
    /* 文档来源id */
    private String serverId;
    /* 更新时间戳 */
    private long updateTime;
    private long order;
    private String extraServerId;

    /* 元数据 */
    private MetaData metaData;

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Starts with ArticleSource.unknown and an empty MetaData, so getTitle and getContentUrl can
     * use metaData right away.
     */
    public DocumentItem() {
        this.source = ArticleSource.unknown;
        this.metaData = new MetaData();
    }

    public final void setMetaData(MetaData metaData) {
        if (metaData == null) {
            this.metaData = new MetaData();
        } else {
            this.metaData = metaData;
        }
    }

    public final MetaData getMetaData() {
        return metaData;
    }

    public final String getOriginId() {
        return originId;
    }

    public final void setOriginId(String originId) {
        this.originId = originId;
    }

    public final String getExtraServerId() {
        return extraServerId;
    }

    public final void setExtraServerId(String extraServerId) {
        this.extraServerId = extraServerId;
    }

    public final ArticleSource getSource() {
        return source;
    }

    public final void setSource(ArticleSource source) {
        this.source = source;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final long getOrder() {
        return order;
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    public final String getTitle() {
        return metaData.getTitle();
    }

    /**
     * When the stored content is empty, asks the MetaDataUpdateHelper singleton for content keyed
     * by this item's originId, not the MetaData's own originId; the fallback text is returned but
     * not saved into metaData.
     */
    public final String getContent() {
        String content = metaData.getContent();
        if (StringUtils.isEmpty(content)) {
            content = MetaDataUpdateHelper.getInstance().getContent2(originId);
        }

        return content;
    }

    public final String getContentUrl() {
        return metaData.getContentUrl();
    }

    public final String getServerId() {
        return serverId;
    }

    public final void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * super.clone copies every field shallowly. If it throws, a new instance is filled field by
     * field instead; in both cases the copy and the original share one MetaData, so edits to its
     * title or content show through both.
     */
    public final DocumentItem copy() {
        DocumentItem document;
        try {
            document = (DocumentItem) super.clone();
        } catch (Exception e) {
            document = new DocumentItem();
            document.originId = originId;
            document.source = source;
            document.metaData = metaData;
            document.serverId = serverId;
            document.updateTime = updateTime;
            document.order = order;
            document.extraServerId = extraServerId;
        }
        return document;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DocumentItem document = (DocumentItem) o;
        // Only originId counts: two documents with different sources or metadata but the same
        // originId are equal, and two documents with a null originId are equal too.
        if (originId != null) {
            return originId.equals(document.originId);
        } else {
            return document.originId == null;
        }
    }

    @Override
    public final int hashCode() {
        return originId != null ? originId.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "DocumentItem{" +
                "mOriginId='" + originId + '\'' +
                ", mSource=" + source +
                ", mMetaData=" + metaData +
                ", mServerId='" + serverId + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mOrder=" + order +
                ", mExtraServerId='" + extraServerId + '\'' +
                '}';
    }
}
