/*
 * Holds one play-list entry: an originId, its MetaData, an update time, an ArticleSource, a set id
 * and a tag. Identity rests on originId alone. The score is not stored; it is fetched from the
 * MetaDataUpdateHelper singleton by originId on each call.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;

/**
 * 播放列表中的对象信息
 */
public final class PlayListItem implements Serializable {
    /**
     * 原始id
     */
    private String originId;

    /**
     * 元数据
     */
    private MetaData metaData;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 来源
     */
    private com.iflytek.readassistant.business.data.content.common.ArticleSource source;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public com.iflytek.readassistant.business.data.content.common.ArticleSource getSource() {
        return source;
    }

    public void setSource(com.iflytek.readassistant.business.data.content.common.ArticleSource source) {
        this.source = source;
    }

    /**
     * 获取元数据名称，元数据为空时返回 null
     */
    public String getMetaDataName() {
        // Returns null rather than failing when no MetaData is attached; otherwise the title comes
        // from MetaData.getTitle.
        return metaData == null ? null : metaData.getTitle();
    }

    /**
     * 获取该条目的分值
     */
    public double getScore() {
        // Looked up fresh on every call, so the result follows whatever the helper holds for this
        // originId at that moment. A null originId is passed through as is.
        return MetaDataUpdateHelper.getInstance().getDouble(originId);
    }

    /**
     * 播放文章集合ID
     */
    private String setId;

    private String tag;
    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlayListItem that = (PlayListItem) o;

        // Equal when the originIds are equal or both null; metaData, source, setId and tag play no
        // part.
        return originId != null ? originId.equals(that.originId) : that.originId == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the hash of originId, or 0 when it is null.
        return originId != null ? originId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // tag is not included in the output.
        return "PlayListItem{" +
                "mOriginId='" + originId + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mSource=" + source +
                ", mMetaData=" + metaData +
                ", mSetId='" + setId + '\'' +
                '}';
    }
}
