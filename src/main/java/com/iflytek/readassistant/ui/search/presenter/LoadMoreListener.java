/*
 * Content list data source for a search presenter. A pull down does nothing. A pull up calls
 * loadMore, or, when there is no more data or no network, shows a tip and posts a runnable to the
 * main thread that updates the list presenter. hasMore and both presenters are read from the
 * presenter on each call.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.common.lib.thread.MainThreadHandler;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;

final class LoadMoreListener implements ContentDataSource {
    final BaseSearchPresenter listener;

    LoadMoreListener(BaseSearchPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onPullDown() {
    }

    @Override
    public void onPullUp() {
        Logger.d("SubscribeSearchPresenter", "onPullUp() hasMore= " + listener.hasMore);
        // Both presenters must be present; otherwise the pull is only logged.
        if (listener.listPresenter != null && listener.dataPresenter != null) {
            if (!listener.hasMore) {
                listener.showTip("没有更多了呢");
                // Posted through the main thread handler rather than run inline, so the list
                // presenter is called on the UI thread.
                MainThreadHandler.getHandler().post(new LoadingCompleteRunnable(this));
            }
            else if (!NetworkUtils.isNetworkAvailable()) {
                listener.showTip("网络未连接");
                // The network check comes after the hasMore check, so with no more data the
                // no-network tip is not shown.
                MainThreadHandler.getHandler().post(new NetworkErrorRetryRunnable(this));
            }
            else {
                listener.dataPresenter.loadMore();
            }
        }
        else {
            Logger.d("SubscribeSearchPresenter", "onPullUp()| list view presenter is null");
        }
    }
}
