/*
 * Holder pairing one page of items with a flag saying whether further pages exist; the accessors
 * getItems and setItems read and write the dataList field.
 */
package com.iflytek.readassistant.business.data.content;

import java.util.List;

/**
 * 列表返回内容，包括内容列表和是否有更多
 */
public final class PagedResult<T> {

    /**
     * Null until setDataList is called. hasMore defaults to false, so an unset result reports that
     * no more data exists.
     */
    private List<T> dataList;
    private boolean hasMore;

    public PagedResult() {

    }

    public final List<T> getItems() {
        return dataList;
    }

    public final void setItems(List<T> dataList) {
        // Stores the given reference as is, so null resets the result to having no list.
        this.dataList = dataList;
    }

    public final boolean isHasMore() {
        return hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public final String toString() {
        // Prints the list's own toString, so a large page gives a long string; the labels keep the
        // names mDataList and mHasMore.
        return "PagedResult{" +
                "mDataList=" + dataList +
                ", mHasMore=" + hasMore +
                '}';
    }
}
