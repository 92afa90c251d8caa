/*
 * Runs searches for one content type and turns the matching results into EventTypeSearchResult
 * events. Requests go through a ContentSearchHelper, and results come back as SearchResultEvent on
 * the search channel, which this object joins in the constructor and leaves in destroy. Every
 * helper on that channel sees every result, so each drops results whose keyword or type differ
 * from its own. It counts the accepted items to form the loadMore offset and re-posts them. After
 * destroy the searcher is null, and search, reload and loadMore do nothing.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.search.ContentSearchHelper;
import com.iflytek.readassistant.business.search.ContentSearcher;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.search.SearchResultEvent;
import com.iflytek.readassistant.ui.search.event.EventTypeSearchResult;

import java.util.List;

/**
 * 类型内容搜索帮助类
 */
public final class TypeContentSearchHelper {

    // 搜索事件处理器
    private ContentSearcher presenter;

    // 是否存在更多
    private boolean hasMore = true;

    // 类型
    private ContentType searchType;

    // 关键词
    private String keyWords;

    // 已加载的结果数量，搜索更多时作为参数传递
    private int loadedCount;

    /**
     * A null type throws at once, since every incoming result is matched against it.
     */
    public TypeContentSearchHelper(ContentType type) {
        if (type == null) {
            throw new RuntimeException("searchType is null");
        }
        searchType = type;
        presenter = new ContentSearchHelper();
        EventBusRegistry.register(this, EventChannel.search);
    }

    /**
     * 搜索内容
     */
    public void search(String keyWords) {
        Logger.d("TypeContentSearchHelper", "search()| keyWords= " + keyWords);
        // Empty keywords leave the previous keywords in place, so reload and loadMore still use
        // them.
        if (StringUtils.isEmpty(keyWords)) {
            // 如果为空不做处理
            Logger.d("TypeContentSearchHelper", "search()| keyWords is null, do nothing");
            return;
        }

        if (presenter == null) {
            Logger.d("TypeContentSearchHelper", "search()| destroy() is called, do nothing");
            return;
        }
        // Keywords are stored before the request so that handleSearchResult accepts the reply.
        // loadedCount is not cleared here; reset does that.
        this.keyWords = keyWords;
        presenter.search(this.keyWords, searchType);
    }

    /**
     * 重新搜索
     */
    public void reload() {
        // Repeats the last search with the stored keywords, without clearing loadedCount or
        // hasMore.
        if (presenter == null) {
            Logger.d("TypeContentSearchHelper", "reloadEmpty()| destroy() is called, do nothing");
            return;
        }

        if (StringUtils.isEmpty(keyWords)) {
            // 如果为空不做处理
            Logger.d("TypeContentSearchHelper", "search()| keyWords is null, do nothing");
            return;
        }
        presenter.search(keyWords, searchType);
    }

    /**
     * 搜索更多
     */
    public void loadMore() {
        Logger.d("TypeContentSearchHelper", "searchMore()");
        // loadedCount is passed as the offset; after pages that counted 10 and 8 items it asks
        // from 18.
        if (presenter != null) {
            presenter.searchMore(keyWords, searchType, loadedCount);
        }
    }

    public boolean hasKeyWords() {
        return !StringUtils.isEmpty(keyWords);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Starts counting from zero for a fresh search. The searcher is used without a null check, so
     * this must run before destroy.
     */
    public void reset() {
        loadedCount = 0;
        hasMore = true;
        presenter.clearSearch();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Unregistering first stops results from reaching this helper while the searcher is
        // cleared and set to null.
        EventBusRegistry.unregister(this, EventChannel.search);
        if (presenter != null) {
            presenter.clearSearch();
            presenter = null;
        }
    }

    /**
     * 接收搜索结果
     */
    public void onEventMainThread(SearchResultEvent event) {
        Logger.d("TypeContentSearchHelper", "onEventMainThread()| event= " + event);
        handleSearchResult(event);
    }

    /**
     * 解析搜索结果
     */
    private void handleSearchResult(SearchResultEvent event) {
        Logger.d("TypeContentSearchHelper", "handleEventSearchResult()| event= " + event);
        // 检查搜索结果
        String searchKey = event.getSearchKey();
        // A null stored keyword rejects every result, so nothing is accepted before the first
        // search.
        if (keyWords == null || !keyWords.equals(searchKey)) {
            Logger.d("TypeContentSearchHelper",
                    "handleEventSearchResult()| not result for current mKeyWords= "
                            + keyWords + " searchWords= " + searchKey);
            return;
        }

        // 检查搜索类型
        ContentType type = event.getSearchType();
        // Results for another content type belong to the helper for that type.
        if (searchType != type) {
            Logger.d("TypeContentSearchHelper",
                    "handleEventSearchResult()| search type not match, current= "
                            + searchType);

            return;
        }

        // 搜索结果为空
        List<ContentItem> list = event.getSearchInfoList();
        if (CollectionUtils.isEmpty(list)) {
            // hasMore turns false only here, on an empty first page with that exact code. An empty
            // later page leaves it unchanged, and reset sets it back to true.
            if ("000000".equals(event.getCode()) && event.isFirstSearch()) {
                // 代表搜索成功，但是返回数量为0，代表无更多
                hasMore = false;
            }

        } else {
            // Example: a first article search returning 12 items, 2 of them listen items, adds 10
            // to loadedCount.
            int localHistorySize = 0;
            // 首次搜索文章时，听单条目不计入已加载数量
            if (event.isFirstSearch() && event.getSearchType() == ContentType.article) {
                for (ContentItem item : list) {
                    if (item != null && item.getArticleType() == ArticleType.listen) {
                        localHistorySize++;
                    }
                }
            }
            loadedCount += list.size() - localHistorySize;
        }

        // Posted for every accepted result, empty or not, after the count has been updated.
        EventBusRegistry.getEventBus(EventChannel.search).post(new EventTypeSearchResult(event));
    }
}
