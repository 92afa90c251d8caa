/*
 * Runs paged article searches for the activity. search starts a new query at offset 0, and
 * searchMore sends one request for the current keyword and offset. SearchResultCallback receives
 * every response and advances offset and hasMore, while PullUpCallback asks for further pages on
 * pull-up. The activity calls bindList and setCallback before its first search.
 */
package com.iflytek.readassistant.ui.search.result;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.search.SearchRequestHelper;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.ui.search.presenter.ContentFooterPresenter;

import java.util.UUID;

public final class SearchListenArticlePresenter {
    private ArticleListView articleList;
    /**
     * Package-visible, like hasMore, offset and listPresenter, because the callback classes read
     * and change them directly. It may be null, and every use checks for that.
     */
    SearchListenArticleView callback;
    private String keyword;
    private SearchRequestHelper searchRequest = new SearchRequestHelper();
    private Callback<ArticleListResult> requestCallback = new SearchResultCallback(this);
    /**
     * Starts true so the first pull-up may load; it is cleared when a response has no items or
     * reports no more.
     */
    boolean hasMore = true;
    /**
     * Count of items already received for the current keyword, sent as the next request's offset.
     */
    int offset;
    ContentFooterPresenter listPresenter = new ContentFooterPresenter<>();
    private ContentDataSource<ArticleScene> listCallback = new PullUpCallback(this);

    public SearchListenArticlePresenter() {
        this.listPresenter.setCategory(ArticleScene.search);
    }

    public final void setCallback(SearchListenArticleView callback) {
        this.callback = callback;
    }

    /**
     * Sets the item display options (source name, highlighted title, update time, no subscribe
     * info or share), disables footer loading and registers PullUpCallback as the list's refresh
     * listener.
     */
    public final void bindList(ArticleListView view) {
        this.articleList = view;
        this.articleList.setConfig(ShowViewConfigBuilder.create().setShowSourceName(true).setShowSubscribeInfo(false).setShowTitleHighLight(true).hideShare().setShowUpdateTime(true).build());
        this.listPresenter.setLoadingEnabled(false);
        this.listPresenter.setRefreshing(true);
        this.listPresenter.setView(this.articleList);
        this.listPresenter.setRefreshListener(this.listCallback);
        this.listPresenter.markSearchDone();
    }

    public final void search(String keyword) {
        Logger.debug("SearchListenArticlePresenter", "search()| keyWords= " + keyword);
        if (StringUtils.isEmpty(keyword)) {
            if (this.callback != null) {
                this.callback.showToast("请输入搜索内容");
            }
            return;
        }
        // Reset before searchMore so the first request starts at offset 0.
        this.offset = 0;
        this.keyword = keyword;
        // When offline, an empty list gives the full network error screen; otherwise only a toast
        // appears and existing results stay visible.
        if (!NetworkUtils.isConnected()) {
            if (this.callback == null) {
                return;
            }
            if (this.listPresenter.isEmpty()) {
                this.callback.showNetworkError();
            } else {
                this.callback.showToast("网络未连接");
            }
        } else {
            // The request goes out first; the loading view, clearing of old contents and reset of
            // paging state follow later in this same call.
            searchMore();
            if (this.callback != null) {
                this.callback.showError("正在加载");
            }
            Logger.debug("SearchListenArticlePresenter", "clearCache()");
            if (this.listPresenter != null) {
                this.listPresenter.clearContents();
            }
            this.offset = 0;
            this.hasMore = true;
        }
    }

    final void searchMore() {
        Logger.debug("SearchListenArticlePresenter", "searchMore()| keyWords= " + this.keyword + ", offset = " + this.offset);
        // The trace id is only logged, never passed with the request.
        Logger.debug("SearchListenArticlePresenter", "searchMore() traceId = " + UUID.randomUUID().toString());
        this.searchRequest.sendRequest("3", this.keyword, this.offset, ArticleListItemFactory.buildSampleTags(), this.requestCallback);
    }
}
