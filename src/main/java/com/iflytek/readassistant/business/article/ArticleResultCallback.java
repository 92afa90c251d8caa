/*
 * Receives the hot-article feed result for ArticleListImpl. It filters the items, merges them into
 * the list's shared state and the cache database, and posts an EventArticleResultList on the
 * ARTICLE_RESULT channel. Both paths clear the requesting flag first, so the next requestArticles
 * call can proceed. A direction-1 result replaces the first page, the in-memory list and the
 * cache; any other direction appends and can only lower minTimestamp.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点文章列表请求结果回调
 *
 */

final class ArticleResultCallback implements Callback {

    final ArticleListImpl articleList;

    ArticleResultCallback(ArticleListImpl articleList) {
        this.articleList = articleList;
    }

    @Override
    public final void onResult(Object result, long requestId) {
        ArticleListResult articleListResult = (ArticleListResult) result;
        // Cleared before anything else, so even an empty result unblocks later requests.
        articleList.requesting = false;

        // Success code, with the event's clear-cache flag true only when the direction is 1.
        EventArticleResultList resultEvent = new EventArticleResultList("000000", "", articleList.direction,
                1 == articleList.direction);
        List<ContentItem> items = articleListResult.getItems();
        if (Logger.isDebug() && items != null) {
            for (ContentItem item : items) {
                Logger.d("ArticleListImpl", "onResult()| cardsInfo= " + item);
            }
        }
        List<ContentItem> adpatedItemList = null;
        // Items without an ArticleInfo, an article id or a title are dropped; a null or empty
        // result leaves the filtered list null.
        if (!CollectionUtils.isEmpty(items)) {
            adpatedItemList = new ArrayList<ContentItem>();
            for (ContentItem item : items) {
                ArticleInfo articleInfo = item.getArticleInfo();
                if (null != articleInfo && !StringUtils.isEmpty(articleInfo.getArticleId())
                        && !StringUtils.isEmpty(articleInfo.getTitle())) {
                    adpatedItemList.add(item);
                }
            }
        }

        // The event is posted even when the list is null, so listeners still get a result with no
        // cards and the server's hasMore flag.
        resultEvent.setCardInfoList(adpatedItemList);
        resultEvent.setHasMore(articleListResult.isHasMore());

        // When no item survives, the shared state is untouched and serverDataBack keeps its value,
        // so a pending cache load can still fill the list.
        if (!CollectionUtils.isEmpty(adpatedItemList)) {
            articleList.serverDataBack = true;
            // 计算最小时间戳
            long minTimestamp = Long.MAX_VALUE;
            if (!CollectionUtils.isEmpty(adpatedItemList)) {

                for (ContentItem item : adpatedItemList) {
                    long time = item.getMinUpdateTime();
                    if (minTimestamp > time) {
                        minTimestamp = time;
                    }
                }
            }


            if (1 == articleList.direction) {
                // The cache is cleared and refilled with this page only, so it holds just the
                // latest first page.
                articleList.cacheStore.clear2();
                articleList.cacheStore.insertList(adpatedItemList);

                // articles is emptied here and refilled by the addAll below, so after a refresh it
                // equals the new first page.
                articleList.articles.clear();
                articleList.firstPageArticles.clear();
                articleList.firstPageArticles.addAll(adpatedItemList);
                articleList.minTimestamp = minTimestamp;
            } else {
                // A later page can only lower the marker: a stored 700 and a page minimum of 500
                // give 500, while 800 leaves 700.
                if (articleList.minTimestamp > minTimestamp) {
                    articleList.minTimestamp = minTimestamp;
                }
            }
            // Runs for both directions: after a refresh it rebuilds the cleared list, otherwise it
            // appends the older page.
            articleList.articles.addAll(adpatedItemList);
        }

        EventBusRegistry.getEventBus(EventChannel.ARTICLE_RESULT).post(resultEvent);
    }

    @Override
    public final void onError(String error, String desc, long requestId) {
        // Shared state is kept on error; the event carries the error code and description, and its
        // clear flag is false.
        articleList.requesting = false;

        EventArticleResultList resultEvent = new EventArticleResultList(error, desc,
                articleList.direction, false);
        EventBusRegistry.getEventBus(EventChannel.ARTICLE_RESULT).post(resultEvent);
    }
}
