/*
 * Pull-to-load source for the shared-article list. Pull-down does nothing. Pull-up fetches the
 * next page through the presenter, or, when there are no more pages or no network, shows a toast
 * and posts a runnable that calls startLoadPrevious on the list controller.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;

final class ArticlePullListener implements ContentDataSource<Object> {
    final UserShareArticlePresenter presenter;

    ArticlePullListener(UserShareArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPullDown() {
    }

    @Override
    public final void onPullUp() {
        Logger.debug("UserShareArticlePresenter", "onPullUp() hasMore= " + this.presenter.hasMore);
        // hasMore starts true and is overwritten by each page result in ShareInfoCallback.
        if (!this.presenter.hasMore) {
            this.presenter.showToast("没有更多了呢");
            EventBus2.getHandler().post(new LoadFinishRunnable(this));
        } else if (NetworkUtils.isNetworkAvailable()) {
            this.presenter.loadPage();
        } else {
            this.presenter.showToast("网络未连接");
            EventBus2.getHandler().post(new LoadFinishAltRunnable(this));
        }
    }
}
