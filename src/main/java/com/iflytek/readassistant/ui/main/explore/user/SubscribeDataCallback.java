/*
 * Turns responses to the user subscription request into presenter state and view updates. Results
 * arrive as pages, and the accumulated list, not the new page, is what the adapter shows and what
 * the id cache receives. Errors become a full error screen only while the adapter is empty; once
 * rows are shown they become a toast.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.common.ErrorMessages;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.UserSubscribeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends each loaded page to the presenter, refreshes the list and stores all loaded ids in
 * UserSubscribeManager.
 */
final class SubscribeDataCallback implements UserSubscribeCallback {

    final UserSubscribePresenter presenter;

    SubscribeDataCallback(UserSubscribePresenter userSubscribePresenter) {
        this.presenter = userSubscribePresenter;
    }

    @Override // com.iflytek.readassistant.business.subscribe.UserSubscribeCallback
    public final void onLoaded(List<SubscribeInfo> list, boolean z) {
        Logger.debug("UserSubscribePresenter", "onSuccess() | hasMore = " + z + ", subscribeInfoList" + list);
        if (this.presenter.viewCallback == null) {
            Logger.debug("UserSubscribePresenter", "updataUserSubListView() | PageChangeListener is null");
            return;
        }
        // hasMore is saved before the empty check, so even an empty page updates whether loadMore
        // will fetch again.
        this.presenter.hasMore = z;
        if (list == null || list.isEmpty()) {
            // An empty first load shows the empty-state message without retry. An empty later page
            // keeps the current rows and only shows a toast.
            if (this.presenter.subscribeInfos.isEmpty()) {
                this.presenter.viewCallback.showError(false, "暂无关注");
            } else {
                this.presenter.showToast("获取数据失败，请稍后重试");
            }
        } else {
            this.presenter.subscribeInfos.addAll(list);
            // The list refresh is skipped when no list view or adapter is bound, but the ids below
            // are still collected and stored.
            if (this.presenter.listView != null && this.presenter.adapter != null) {
                this.presenter.adapter.setItems(this.presenter.subscribeInfos);
                this.presenter.adapter.notifyDataSetChanged();
                this.presenter.listView.setHasMore(this.presenter.hasMore);
                this.presenter.listView.stopLoadMore();
                this.presenter.viewCallback.showContent();
            }
            List arrayList = new ArrayList();
            // Null items and empty subIds are skipped. For example, two earlier items with ids
            // plus a new page of three where one subId is empty gives four ids.
            for (SubscribeInfo subscribeInfo : this.presenter.subscribeInfos) {
                if (!(subscribeInfo == null || CommonUtils.isCharSequenceEmpty((CharSequence) subscribeInfo.getSubId()))) {
                    arrayList.add(subscribeInfo.getSubId());
                }
            }
            // The cache is replaced by the ids of all pages loaded so far through setSubscribeIds.
            UserSubscribeManager.getInstance().setSubscribeIds(arrayList);
        }
    }

    @Override
    public final void onError(String str, long j) {
        Logger.debug("UserSubscribePresenter", "onError() | errorCode = " + str + ", requestId = " + j);
        if (this.presenter.viewCallback == null || this.presenter.adapter == null) {
            Logger.debug("UserSubscribePresenter", "onError() | PageChangeListener is null");
            return;
        }
        String str2;
        // BaseAdapter.isEmpty reflects getCount, which stays zero until a page has been shown, so
        // a failed first load gets the full error view.
        if (this.presenter.adapter.isEmpty()) {
            str2 = "获取数据失败，请稍后重试";
            if ("999998".equals(str)) {
                str2 = "数据升级中，敬请期待";
            }
            // Retry is offered only when ErrorMessages accepts the code as valid.
            this.presenter.viewCallback.showError(ErrorMessages.isValidCode(str), str2);
            return;
        }
        str2 = "获取数据失败，请稍后重试";
        if ("999998".equals(str)) {
            str2 = "数据升级中，敬请期待";
        }
        this.presenter.showToast(str2);
    }
}
