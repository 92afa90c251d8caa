/*
 * Groups a column's ColumnInfo with a list of ContentItem cards and an update time as one mutable
 * result. Nothing here validates or copies the values, so the getters return exactly the
 * references that were set.
 */
package com.iflytek.readassistant.business.dayListen.model;

import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

public final class ResponseRankArticleResult {
    private ColumnInfo columnInfo;
    private List<ContentItem> cardsResultList;
    /**
     * Stays 0 until setUpdateTime is called; its unit is whatever the caller supplies.
     */
    private long updateTime;

    public final ColumnInfo getColumnInfo() {
        return this.columnInfo;
    }

    public final void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public final List<ContentItem> getCardsResultList() {
        return this.cardsResultList;
    }

    public final void setCardsResultList(List<ContentItem> cardsResultList) {
        this.cardsResultList = cardsResultList;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public final String toString() {
        return "ResponseRankArticleResult{mColumnInfo=" + this.columnInfo + ", mCardsResultList=" + this.cardsResultList + ", mUpdateTime=" + this.updateTime + '}';
    }
}
