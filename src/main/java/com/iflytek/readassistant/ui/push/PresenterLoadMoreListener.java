/*
 * Data source handed to the list controller as its refresh listener; only pull-up acts, and
 * pull-down does nothing.
 */
package com.iflytek.readassistant.ui.push;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;

final class PresenterLoadMoreListener implements ContentDataSource<Object> {
    final PushHistoryPresenter presenter;

    PresenterLoadMoreListener(PushHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onPullDown() {
        // do nothing
    }

    @Override
    public final void onPullUp() {
        Logger.debug("PushHistoryPresenter", "onPullUp()" + " hasMore= " + presenter.hasMore);
        // The controller is null after the presenter's destroy, so a late pull-up stops here.
        if (presenter.contentListPresenter == null) {
            Logger.debug("PushHistoryPresenter", "onPullUp()| list view presenter is null");
            return;
        }
        // 尝试刷新
        if (!presenter.hasMore) {
            // When hasMore is false, a toast is shown and NoMoreToastRunnable is posted instead of
            // a request being made.
            presenter.showToast("\u6ca1\u6709\u66f4\u591a\u4e86\u5462");
            EventBus2.getInstance().post(new NoMoreToastRunnable(this));
        } else {
            // With more to load but no network, a toast and OfflineToastRunnable replace the
            // request. Otherwise the presenter requests content using its current lastUpdateTime.
            if (!NetworkUtils.isNetworkAvailable()) {// 网络状况不好时，不做刷新
                presenter.showToast("\u7f51\u7edc\u672a\u8fde\u63a5");
                EventBus2.getInstance().post(new OfflineToastRunnable(this));
                return;
            }
            presenter.requestContent();
        }
    }
}
