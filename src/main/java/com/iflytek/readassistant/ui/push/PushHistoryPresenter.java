/*
 * Drives the push history list. It wires the view's list into a ContentListController, requests
 * push messages through PushHistoryHelper, and answers pull-ups through PresenterLoadMoreListener.
 * Results go to PushHistoryCallback as the data listener. hasMore is read by the pull-up listener
 * and lastUpdateTime by each request. destroy releases the controller and drops the listener and
 * helper.
 */
package com.iflytek.readassistant.ui.push;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.PushMessageInfo;
import com.iflytek.readassistant.business.data.content.PushMessageList;
import com.iflytek.readassistant.business.push.PushHistoryHelper;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;

import java.util.List;

/**
 * 推送消息历史界面展现逻辑封装
 */

public final class PushHistoryPresenter extends BasePresenter<PushHistoryView> {
    ContentListController<Object, PushMessageInfo> contentListPresenter;
    private PushHistoryHelper dataSource;

    /**
     * Starts true, so the first pull-up requests content; while it is false, a pull-up only shows
     * the no-more toast.
     */
    boolean hasMore = true;

    /**
     * 当前最后推送消息的日期
     */
    long lastUpdateTime = 0;

    private ContentDataSource<Object> loadMoreListener = new PresenterLoadMoreListener(this);
    private Callback<PushMessageList> dataListener = new PushHistoryCallback(this);

    public PushHistoryPresenter() {
        this.contentListPresenter = new ContentListController<>();
        this.dataSource = new PushHistoryHelper();
    }

    /**
     * 获取列表中最早的推送时间，列表为空时返回Long.MAX_VALUE
     */
    static long getEarliestUpdateTime(List<PushMessageInfo> list) {
        // Scans every item for the smallest update time: for times 500, 120 and 300 the result is
        // 120, and an empty list leaves Long.MAX_VALUE.
        long earliest = Long.MAX_VALUE;
        if (!CollectionUtils.isEmpty(list)) {
            for (PushMessageInfo info : list) {
                long updateTime = info.getUpdateTime();
                if (earliest > updateTime) {
                    earliest = updateTime;
                }
            }
        }
        return earliest;
    }

    @Override
    public final void attachView(PushHistoryView pushHistoryView) {
        super.attachView(pushHistoryView);
        setContentListView(pushHistoryView);
    }

    /**
     * 设置主页列表界面
     */
    private void setContentListView(PushHistoryView pushHistoryView) {
        // The controller is null after destroy, so attaching a view then does nothing.
        if (contentListPresenter == null) {
            Logger.debug("PushHistoryPresenter", "setContentListView()| list view presenter is null");
            return;
        }

        ContentListView<Object, PushMessageInfo> contentListView = pushHistoryView.getContentListView();
        contentListPresenter.setView(contentListView);
        // After the view's list is set, loading is turned off, refreshing is turned on, and
        // loadMoreListener becomes the refresh listener, so pull-ups reach
        // PresenterLoadMoreListener.
        contentListPresenter.setLoadingEnabled(false);
        contentListPresenter.setRefreshing(true);
        contentListPresenter.setRefreshListener(loadMoreListener);
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // With no network, no request is made; the view, if attached, shows its offline state with
        // retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (view != null) {
                view.hideLoading2();
            }
            return;
        }
        requestContent();
    }

    final void requestContent() {
        // Sends lastUpdateTime, which starts at 0, together with the sample tags; results go to
        // dataListener.
        PushHistoryHelper.requestPushHistory(lastUpdateTime, ArticleListItemFactory.buildSampleTags(), dataListener);
    }

    protected final void destroy() {
        if (contentListPresenter != null) {
            contentListPresenter.destroy();
            contentListPresenter = null;
        }
        dataListener = null;
        dataSource = null;
    }
}
