/*
 * Handles each search response for SearchListenArticlePresenter and updates its shared paging
 * state and list. A null result goes to onError, an empty item list ends paging, and a non-empty
 * list goes to the list presenter and moves offset forward. Errors show a retry screen when
 * nothing is listed yet, otherwise just a toast.
 */
package com.iflytek.readassistant.ui.search.result;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

final class SearchResultCallback implements Callback {
    final SearchListenArticlePresenter presenter;

    SearchResultCallback(SearchListenArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object data, long requestId) {
        ArticleListResult result = (ArticleListResult) data;
        Logger.debug("SearchListenArticlePresenter", "onResult()| result= " + result + " requestId= " + requestId);
        if (result == null) {
            // The code and message are only logged by onError.
            onError("800002", "数据为空", requestId);
        } else {
            List<ContentItem> items = result.getItems();
            if (CollectionUtils.isEmpty(items)) {
                this.presenter.hasMore = false;
                // The no-more toast appears only when earlier pages are already listed; an empty
                // first page just shows an empty list.
                if (!this.presenter.listPresenter.isEmpty() && this.presenter.callback != null) {
                    this.presenter.callback.showToast("没有更多了呢");
                }
                // Offset 0 means this response is the first page of the current query.
                boolean first = this.presenter.offset == 0;
                if (this.presenter.callback != null) {
                    this.presenter.callback.showList();
                }
                this.presenter.listPresenter.setHasHeader(!this.presenter.hasMore);
                this.presenter.listPresenter.updateContents(null, first);
                if (first) {
                    this.presenter.listPresenter.startRefresh();
                }
                this.presenter.listPresenter.startLoadPrevious();
            } else {
                boolean resultHasMore = result.isHasMore();
                boolean first = this.presenter.offset == 0;
                if (this.presenter.callback != null) {
                    this.presenter.callback.showList();
                }
                // The header flag is the inverse of the server's has-more flag.
                this.presenter.listPresenter.setHasHeader(!resultHasMore);
                this.presenter.listPresenter.updateContents(items, first);
                this.presenter.hasMore = resultHasMore;
                if (first) {
                    this.presenter.listPresenter.startRefresh();
                }
                this.presenter.listPresenter.startLoadPrevious();
                // Advanced after first was computed from the old offset. For example, 20 items at
                // offset 0 give first true and offset 20; 15 more then give first false and offset
                // 35.
                this.presenter.offset += items.size();
            }
            // Runs in both branches, after the startLoadPrevious call already made inside each.
            this.presenter.listPresenter.startLoadPrevious();
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long requestId) {
        Logger.debug("SearchListenArticlePresenter", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc + " requestId= " + requestId);
        if (this.presenter.callback != null) {
            // hasMore and offset stay unchanged, so a later pull-up requests the same offset
            // again.
            if (this.presenter.listPresenter.isEmpty()) {
                this.presenter.callback.showRetryError("没有相关搜索结果");
            } else {
                this.presenter.callback.showToast("没有相关搜索结果");
            }
        }
    }
}
