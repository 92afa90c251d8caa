/*
 * Drives the shared-article list screen. It owns the adapter, list controller, pull listener and
 * page callback, and wires them to the view in attachView. Pages are requested with lastShareTime
 * as the cursor. refresh checks the network and calls loadPage. ShareInfoCallback then updates
 * hasMore and lastShareTime, which later pull-up requests reuse. The package-private fields are
 * shared with those helper classes.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.share2.GetUserShareArticleRequestHelper;

public final class UserShareArticlePresenter extends BasePresenter<UserShareArticleView> {
    ArticleListPresenter listPresenter;
    boolean hasMore;
    long lastShareTime;
    private final int pageSize;
    private ListStateListener listStateListener;
    private UserShareArticleAdapter adapter;
    private GetUserShareArticleRequestHelper shareArticleRequest;
    private ContentDataSource<Object> dataSource;
    private Callback<NovelCategoryResult> shareInfoCallback;

    public UserShareArticlePresenter(Context activity) {
        this.hasMore = true;
        // Cursor 0 is sent for the first page; afterwards it holds the earliest share time of the
        // last page received.
        this.lastShareTime = 0;
        this.pageSize = 10;
        this.dataSource = new ArticlePullListener(this);
        this.shareInfoCallback = new ShareInfoCallback(this);
        this.listStateListener = new ListStateDelegate(this);
        this.adapter = new UserShareArticleAdapter(activity);
        this.shareArticleRequest = new GetUserShareArticleRequestHelper();
        this.listPresenter = new ArticleListPresenter();
        this.adapter.setListStateListener(this.listStateListener);
    }

    @Override
    public final void attachView(UserShareArticleView view) {
        super.attachView(view);
        if (this.listPresenter == null) {
            Logger.debug("UserShareArticlePresenter", "setContentListView()| list view presenter is null");
            return;
        }
        if (!(view == null || view.getContentListView() == null)) {
            view.getContentListView().setAdapter(this.adapter);
        }
        this.listPresenter.setView(view.getContentListView());
        this.listPresenter.setLoadingEnabled(false);
        this.listPresenter.setRefreshing(true);
        // The pull listener becomes the refresh listener; its pull-down is empty, so further pages
        // are requested only on pull-up.
        this.listPresenter.setRefreshListener(this.dataSource);
    }

    public final void refresh() {
        if (NetworkUtils.isNetworkAvailable()) {
            // The loading text is shown through the view's showError before the request is sent.
            if (this.view != null) {
                ((UserShareArticleView) this.view).showError("正在加载");
            }
            loadPage();
        } else if (this.view != null) {
            ((UserShareArticleView) this.view).showNetworkError();
        }
    }

    /**
     * Sends lastShareTime as the cursor; the page result arrives in shareInfoCallback.
     */
    final void loadPage() {
        this.shareArticleRequest.sendRequest(this.lastShareTime, this.shareInfoCallback);
    }
}
