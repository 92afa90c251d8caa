/*
 * Handles paged results for ordinary categories on the management screen. Each response carries a
 * request id, which the presenter maps back to a category id through requestCategoryIds. Loaded
 * pages go to refreshRightListView with the hot flag false and that request id. A failure resets
 * the matching category entry and chooses between a full error view and a toast.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.subscribe.SubscribeCallback;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

import java.util.List;

final class ManageSubscribeListCallback implements SubscribeCallback {

    final SubscribeManagePresenter presenter;

    ManageSubscribeListCallback(SubscribeManagePresenter subscribeManagePresenter) {
        this.presenter = subscribeManagePresenter;
    }

    @Override // com.iflytek.readassistant.business.subscribe.SubscribeCallback
    public final void onLoaded(List<SubscribeInfo> list, boolean z, long j) {
        Logger.debug("SubscribeManagePresenter", "onSuccess() | hasMore = " + z + ", requestId = " + j + ", subscribeInfoList" + list);
        this.presenter.refreshRightListView(false, list, z, j);
    }

    @Override
    public final void onError(String str, long j) {
        Logger.debug("SubscribeManagePresenter", "onError() | errorCode = " + str + ", requestId = " + j);
        // The category is recovered from the request id, because the callback itself does not
        // receive a category id.
        String str2 = (String) this.presenter.requestCategoryIds.get(j);
        SubscribeCategoryInfo subscribeCategoryInfo = (SubscribeCategoryInfo) this.presenter.categoryInfoMap.get(str2);
        if (subscribeCategoryInfo != null) {
            subscribeCategoryInfo.setRequest(false);
        }
        if (this.presenter.viewListener != null) {
            // If no entry is found for the request's category, the full retryable error view is
            // used, just as when the entry has no items.
            if (subscribeCategoryInfo == null || CollectionUtils.isCollectionEmpty(subscribeCategoryInfo.getSubscribeInfoList())) {
                this.presenter.viewListener.showLoadMoreError(true, "获取数据失败，请稍后重试");
            } else {
                this.presenter.showToast("获取数据失败，请稍后重试");
                this.presenter.rightListView.stopLoadMore();
            }
        }
    }
}
