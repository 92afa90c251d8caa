/*
 * Data source for the list's pull gestures. Pull-down does nothing, and pull-up loads the next
 * page through the presenter. When the presenter has no more data or the network is down, it shows
 * a toast and posts a task to the event bus that calls startLoadPrevious instead of loading.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;

final class UserShareLoadMoreListener
        implements ContentDataSource<Object>
{

    UserShareLoadMoreListener(UserSharePresenter shareArticleDetailPresenter)
    {
        this.presenter = shareArticleDetailPresenter;
    }

    @Override
    public final void onPullDown()
    {
    }

    @Override
    public final void onPullUp()
    {
        Logger.debug("UserShareArticleDetailPresenter", "onPullUp() hasMore= " + this.presenter.hasMore);
        if (!this.presenter.hasMore)
        {
            this.presenter.showToast("没有更多了呢");
            EventBus2.getDefault().post(new NoMoreDataTask(this));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable())
        {
            this.presenter.showToast("网络未连接");
            EventBus2.getDefault().post(new NetworkErrorTask(this));
            return;
        }
        this.presenter.loadData();
    }

    final UserSharePresenter presenter;
}
