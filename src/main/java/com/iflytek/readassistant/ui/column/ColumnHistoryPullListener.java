/*
 * Pull handler for the column history list. Pull-down does nothing. Pull-up either requests the
 * next page through the presenter or, when no request should be made, shows a toast and queues a
 * runnable that calls startLoadPrevious on the list presenter.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;

final class ColumnHistoryPullListener implements ContentDataSource<ColumnPageType> {
    final ColumnHistoryPresenter presenter;

    ColumnHistoryPullListener(ColumnHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPullDown() {
    }

    @Override
    public final void onPullUp() {
        Logger.d("ColumnHistoryPresenter", "onPullUp() hasMore= " + this.presenter.hasMore);
        // Checked first because after releaseResources there is no list left to update.
        if (this.presenter.listPresenter == null) {
            Logger.d("ColumnHistoryPresenter", "onPullUp()| list view presenter is null");
        } else if (!this.presenter.hasMore) {
            this.presenter.showToast("没有更多了呢");
            EventBus2.getHandler().post(new ColumnHistoryNoMoreRunnable(this));
        } else if (!NetworkUtils.isNetworkAvailable()) {
            this.presenter.showToast("网络未连接");
            EventBus2.getHandler().post(new ColumnHistoryOfflineRunnable(this));
        } else {
            this.presenter.requestMoreHistory();
        }
    }
}
