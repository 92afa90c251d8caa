/*
 * Handles the result of a local cache lookup for a pull-up load. A non-null list, even an empty
 * one, is posted as a cached NewsListEvent. A null result falls back to a network request through
 * the model, reusing the stored channel, direction and templates.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.newscache.NewsQueryCallback;
import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.List;

final class CacheQueryCallback implements NewsQueryCallback {
    final NewsModelImpl model;
    final String channelId;
    final RefreshDirection direction;
    /**
     * Kept only to pass on to the network request when the cache returns null.
     */
    final List templates;

    CacheQueryCallback(NewsModelImpl model, String channelId,
                       RefreshDirection direction, List templateList) {
        this.model = model;
        this.channelId = channelId;
        this.direction = direction;
        this.templates = templateList;
    }

    @Override
    public final void onQueried(List<ContentItem> cacheList) {
        Logger.d("NewsModelImpl", "onQueryFinish channelId = " + this.channelId
                + " cacheList size = " + cacheList);
        // An empty list still counts as a cache hit here, so no network request is made; only null
        // triggers one.
        if (cacheList != null) {
            NewsListEvent event = new NewsListEvent("000000", "get cache",
                    channelId, direction);
            event.setNewsSize(cacheList.size());
            event.setNewsList(cacheList);
            event.markCached();
            EventBusRegistry.getEventBus(EventChannel.B).post(event);
        } else {// 缓存无数据，直接发起网络请求。
            model.sendRequest2(channelId, direction, templates);
        }
    }

}
