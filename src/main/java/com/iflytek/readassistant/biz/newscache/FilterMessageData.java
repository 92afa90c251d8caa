/*
 * Carries a filter request's direction, item list and callback from filterNews to the handler
 * through Message.obj.
 */
package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

final class FilterMessageData {
    public RefreshDirection refreshType;
    public List<ContentItem> newsList;
    public NewsFilterCallback callback;
    final NewsCacheHelper owner;

    private FilterMessageData(NewsCacheHelper owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is not read; it only selects this constructor.
     */
    FilterMessageData(NewsCacheHelper owner, byte ignored) {
        this(owner);
    }
}
