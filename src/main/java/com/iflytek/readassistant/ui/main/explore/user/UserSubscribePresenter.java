/*
 * Drives the user subscription list by sending paged requests through UserSubscribeHelper and
 * collecting every loaded page in subscribeInfos. SubscribeDataCallback appends to that list and
 * the adapter displays it. The next offset is the number of items collected so far, and hasMore,
 * which the callback sets, gates further loads. The network state decides between sending a
 * request, a full network error when nothing is listed, or a toast.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.UserSubscribeCallback;
import com.iflytek.readassistant.business.subscribe.UserSubscribeHelper;
import com.iflytek.readassistant.ui.ptr.CommonListView;

import java.util.ArrayList;
import java.util.List;

public final class UserSubscribePresenter {
    CommonListView listView;
    SubscribeAdapter adapter;
    UserSubscribeViewCallback viewCallback;
    boolean hasMore;
    private UserSubscribeCallback dataCallback = new SubscribeDataCallback(this);
    private Context context;
    List<SubscribeInfo> subscribeInfos;
    private UserSubscribeHelper requester;

    public UserSubscribePresenter(Context context) {
        this.context = context;
        this.subscribeInfos = new ArrayList();
        this.requester = new UserSubscribeHelper(this.dataCallback);
    }

    public final void bindListView(CommonListView commonListView) {
        this.listView = commonListView;
        // Footers are turned off for both the more and no-more states and only pull loading is
        // enabled. The adapter is created here, so it stays null until this method runs.
        this.listView.disableFooterOnNoMore();
        this.listView.disableFooterOnMore();
        this.listView.setPullLoadEnableOnly(true);
        this.adapter = new SubscribeAdapter(this.context);
        this.listView.setAdapter(this.adapter);
    }

    public final void setViewCallback(UserSubscribeViewCallback userSubscribeViewCallback) {
        this.viewCallback = userSubscribeViewCallback;
    }

    public final void requestSubscribeList(int i) {
        Logger.debug("UserSubscribePresenter", "sendUserSubscribeRequest() | offset = " + i);
        if (this.viewCallback == null) {
            Logger.debug("UserSubscribePresenter", "sendUserSubscribeRequest() | PageChangeListener is null");
        } else if (NetworkUtils.isNetworkAvailable()) {
            // Only the first page replaces the screen with the loading state; later pages load
            // beneath the existing rows.
            if (i == 0) {
                this.viewCallback.showLoading();
            }
            this.requester.request("1", i);
        } else if (this.subscribeInfos.isEmpty()) {
            this.viewCallback.showNetworkError();
        } else {
            showToast("网络未连接");
        }
    }

    public final void loadMore() {
        if (this.viewCallback == null) {
            Logger.debug("UserSubscribePresenter", "listViewLoadMore() | PageChangeListener is null");
        } else if (!this.hasMore) {
            // hasMore is false until the first response arrives, so a pull before then only shows
            // the no-more toast.
            showToast("没有更多了呢");
        } else {
            // With 20 items collected, the next request starts at offset 20.
            requestSubscribeList(this.subscribeInfos.size());
        }
    }

    void showToast(String str) {
        UiUtils.showToast(this.context, str);
    }
}
