/*
 * Handles pull gestures on the home article list. Each gesture logs a statistics event, then
 * either asks the presenter for a page or, when loading cannot go ahead, shows a toast and posts a
 * task that makes the matching list-presenter call later on the main handler.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

final class ArticleListCallback implements ContentDataSource<ArticleScene> {
    final HomeArticlePresenter presenter;

    ArticleListCallback(HomeArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPullDown() {
        DataStatisticsHelper.recordOpEventWithParams("FT03036",
                EventExtraBuilder.
                        create().setExtra("d_channel_id",
                        "0000000").getExtras
                        ());
        // Without a network, RefreshTask later calls startLoadMore, the same call the result
        // handler makes for slide direction 1.
        if (!NetworkUtils.isNetworkAvailable()) {
            this.presenter.showToast("网络未连接");
            MainHandler.getInstance().post(new RefreshTask(this));
        } else {
            presenter.requestPage(1);
        }
    }

    @Override
    public final void onPullUp() {
        DataStatisticsHelper.recordOpEventWithParams("FT03037",
                EventExtraBuilder.
                        create().setExtra("d_channel_id",
                        "0000000").getExtras
                        ());
        // hasMore comes from the last successful result; when it is false no request is sent, and
        // NoMoreDataTask calls startLoadPrevious instead.
        if (!this.presenter.hasMore) {
            this.presenter.showToast("没有更多了呢");
            MainHandler.getInstance().post(new NoMoreDataTask(this));
        } else if (NetworkUtils.isNetworkAvailable()) {
            // Pull-up requests with flag 2, while pull-down uses flag 1.
            presenter.requestPage(2);
        } else {
            this.presenter.showToast("网络未连接");
            MainHandler.getInstance().post(new RetryLoadTask(this));
        }
    }
}
