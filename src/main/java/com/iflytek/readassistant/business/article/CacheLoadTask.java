/*
 * Fills ArticleListImpl from its cache database at startup, running as a background task. It
 * queries every cached item. Only when no server page has arrived yet and the cache is not empty
 * does it copy the items into the list, set minTimestamp, and post an EventArticleResultList
 * marked as cache on the ARTICLE_RESULT channel.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.List;

/**
 * 加载缓存数据的任务
 *
 */

final class CacheLoadTask implements Runnable {

    final ArticleListImpl articleList;

    CacheLoadTask(ArticleListImpl articleList) {
        this.articleList = articleList;
    }

    @Override
    public final void run() {
        // 查询所有离线
        List<ContentItem> cacheList = articleList.cacheStore.queryList(0, null);
        // Marked as loaded even when the cache turns out empty or its items are skipped.
        articleList.cacheLoaded = true;
        // 如果服务器数据没有返回
        if (!articleList.serverDataBack) {
            if (CollectionUtils.isEmpty(cacheList)) {
                // 缓存列表为空
                Logger.d("ArticleListImpl", "run()| cache list is null");
                return;
            }

            // 计算最小时间戳
            long minTimestamp = Long.MAX_VALUE;
            if (!CollectionUtils.isEmpty(cacheList)) {

                for (ContentItem item : cacheList) {
                    long time = item.getMinUpdateTime();
                    if (minTimestamp > time) {
                        minTimestamp = time;
                    }
                }
            }

            // The cached items are appended, not swapped in, into lists that the constructor
            // created empty.
            articleList.firstPageArticles.addAll(cacheList);
            articleList.articles.addAll(cacheList);
            articleList.minTimestamp = minTimestamp;

            // Reported as direction 1 with the clear flag set, the same values a server refresh
            // uses.
            EventArticleResultList resultEvent = new EventArticleResultList("000000", "init cache",
                    1, true);
            // The event gets a copy of articles, not the live list.
            List<ContentItem> adaptedItemList = articleList.getArticles();
            resultEvent.setCardInfoList(adaptedItemList);
            resultEvent.markAsCache();

            EventBusRegistry.getEventBus(EventChannel.ARTICLE_RESULT).post(resultEvent);
        } else {
            Logger.d("ArticleListImpl","run()| server data is back, not return");
        }
    }
}
