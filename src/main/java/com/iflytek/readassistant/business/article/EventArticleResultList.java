/*
 * Carries one hot-article list result to ARTICLE_RESULT listeners. The base class holds the result
 * code and description. This class adds the cards, the direction they were loaded in, whether they
 * came from the cache, whether the receiver should clear its list, and whether more pages exist.
 * Senders set the cards, hasMore and the cache mark after construction.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

/**
 * 热点结果Event
 *
 */

public final class EventArticleResultList extends EventBaseParam {
    /**
     * 卡片信息列表
     */
    private List<ContentItem> cardInfoList;

    /**
     * 加载方向
     */
    private int slideDirection;

    /**
     * 是否是缓存数据
     */
    private boolean cacheFlag = false;

    /**
     * 是否为首次加载
     */
    private boolean isInit;

    /**
     * 是否清除列表缓存
     */
    private boolean clearCacheFlag = false;

    /**
     * 是否还有更多数据
     */
    private boolean hasMore = true;

    /**
     * clearCache is passed true for a direction-1 server result or a cache load, and false for
     * load-more results and errors.
     */
    public EventArticleResultList(String code, String desc, int slideDirection,
                                  boolean clearCache) {
        super(code, desc);
        this.slideDirection = slideDirection;
        this.clearCacheFlag = clearCache;
    }

    public final int getSlideDirection() {
        return slideDirection;
    }

    public final boolean isCache() {
        return cacheFlag;
    }

    /**
     * One-way: nothing here clears the flag again.
     */
    public final void markAsCache() {
        cacheFlag = true;
    }

    /**
     * May be null when the server returned no valid items.
     */
    public final List<ContentItem> getCardInfoList() {
        return cardInfoList;
    }

    public final void setCardInfoList(List<ContentItem> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public final boolean isClearCache() {
        return clearCacheFlag;
    }

    /**
     * Defaults to true and only a successful server result overwrites it, so error and cache
     * events report true.
     */
    public final boolean hasMore() {
        return hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Lists this class's fields, then appends the base class's text.
     */
    @Override
    public final String toString() {
        return "EventArticleResultList{" +
                "mSlideDirection=" + slideDirection +
                ", cardInfoList=" + cardInfoList +
                ", mIsCache=" + cacheFlag +
                ", mIsInit=" + isInit +
                ", mClearCacheFlag=" + clearCacheFlag +
                ", mHasMore=" + hasMore +
                '}' + super.toString();
    }
}
