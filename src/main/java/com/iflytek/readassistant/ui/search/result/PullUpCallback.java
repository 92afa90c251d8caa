/*
 * Pull-to-load handler for the search result list; pull-down does nothing. On pull-up it checks
 * three things in order: the list presenter exists, more results remain, and the network is
 * connected. Only then does it ask the presenter for the next page at its current offset.
 */
package com.iflytek.readassistant.ui.search.result;

import com.iflytek.common.core.thread.UiHandler;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

final class PullUpCallback implements ContentDataSource<ArticleScene> {
    final SearchListenArticlePresenter presenter;

    PullUpCallback(SearchListenArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPullDown() {
    }

    @Override
    public final void onPullUp() {
        Logger.debug("SearchListenArticlePresenter", "onPullUp() hasMore= " + this.presenter.hasMore);
        if (this.presenter.listPresenter == null) {
            Logger.debug("SearchListenArticlePresenter", "onPullUp()| list view presenter is null");
        } else if (!this.presenter.hasMore) {
            if (this.presenter.callback != null) {
                this.presenter.callback.showToast("没有更多了呢");
            }
            // The follow-up list call is posted to the UI handler rather than made inline.
            UiHandler.get().post(new StopLoadingRunnable(this));
        } else if (!NetworkUtils.isConnected()) {
            if (this.presenter.callback != null) {
                this.presenter.callback.showToast("网络未连接");
            }
            // This offline variant also calls updateHeader on the list presenter.
            UiHandler.get().post(new StopLoadingOnErrorRunnable(this));
        } else {
            this.presenter.searchMore();
        }
    }
}
