/*
 * Loads pages of a column's articles and feeds them into a ColumnHistoryListPresenter. attachView
 * wires the list view and installs a ColumnHistoryPullListener, whose pull-up calls
 * requestMoreHistory. Results come back through a ColumnHistoryResultCallback, which updates the
 * list and the shared hasMore and oldestTime fields. setColumnInfo must run before any request is
 * sent. releaseResources nulls the list presenter, which the listener and callback both check
 * first.
 */
package com.iflytek.readassistant.ui.column;

import java.util.List;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.column.request.GetColumnHistoryRequestHelper;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;

public final class ColumnHistoryPresenter extends BasePresenter<ColumnHistoryView> {
    private ColumnInfo columnInfo;
    /**
     * Starts true and is changed only by the result callback. When it is false, a pull-up shows a
     * toast instead of sending a request.
     */
    boolean hasMore = true;
    /**
     * Sent with each request: 0 for the first one, then the oldest update time of the most recent
     * non-empty page.
     */
    long oldestTime = 0L;
    private ContentDataSource<ColumnPageType> pullListener = new ColumnHistoryPullListener(this);
    private Callback<ArticleListResult> responseCallback = new ColumnHistoryResultCallback(this);
    ColumnHistoryListPresenter listPresenter;
    private GetColumnHistoryRequestHelper historyRequester;

    // smallest timestamp among the items, 0 when there are none
    static long findOldestTime(List<ContentItem> items) {
        // Starts at Long.MAX_VALUE so the first item always replaces it, and each step keeps the
        // smaller value. Example: update times 50, 30, 40 give 50, then 30, then 30.
        long oldest;
        if (CollectionUtils.isEmpty(items)) {
            oldest = 0L;
        } else {
            oldest = Long.MAX_VALUE;
            for (ContentItem item : items) {
                long time = item.getUpdateTime();
                if (oldest <= time) {
                    time = oldest;
                }
                oldest = time;
            }
        }
        return oldest;
    }

    public ColumnHistoryPresenter() {
        this.listPresenter = new ColumnHistoryListPresenter();
        this.listPresenter.setCategory(ColumnPageType.history);
        this.historyRequester = new GetColumnHistoryRequestHelper();
    }

    @Override
    public final void attachView(ColumnHistoryView view) {
        super.attachView(view);
        // In the shown code, listPresenter is null only after releaseResources.
        if (this.listPresenter == null) {
            Logger.d("ColumnHistoryPresenter", "setContentListView()| list view presenter is null");
        } else {
            // The view must already expose its content list view. The pull listener installed
            // below is what asks for every later page.
            this.listPresenter.setView(view.getContentListView());
            this.listPresenter.setLoadingEnabled(false);
            this.listPresenter.setRefreshing(true);
            this.listPresenter.setRefreshListener(this.pullListener);
        }
    }

    public final void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public final void loadHistory() {
        // Without network, no request is sent and the view shows the unavailable state. With
        // network, a loading message is shown before the request. Each view call is skipped when
        // no view is attached.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (this.view != null) {
                ((ColumnHistoryView)this.view).showNetworkUnavailable();
            }
        } else {
            if (this.view != null) {
                ((ColumnHistoryView)this.view).showError("正在加载");
            }

            this.requestMoreHistory();
        }
    }

    public final void requestMoreHistory() {
        // Without column info nothing is sent, so setColumnInfo must come before loadHistory and
        // before any pull-up.
        if (this.columnInfo == null) {
            Logger.d("ColumnHistoryPresenter", "requestMoreHistory()| mColumnInfo is null");
        } else {
            // The answer arrives on responseCallback, which overwrites hasMore and, for a
            // non-empty page, oldestTime.
            this.historyRequester.requestColumnHistory(this.columnInfo.getColumnId(), this.oldestTime, this.responseCallback);
        }
    }

    protected final void releaseResources() {
        // After this runs, the pull listener and the result callback find a null list presenter
        // and return early.
        if (this.listPresenter != null) {
            this.listPresenter.destroy();
            this.listPresenter = null;
        }
        this.responseCallback = null;
        this.historyRequester = null;
    }
}
