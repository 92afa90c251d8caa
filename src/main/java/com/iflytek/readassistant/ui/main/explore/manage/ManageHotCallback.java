/*
 * Handles results for the hot category on the management screen, whose state lives under the id
 * category_id_hot_sub in the presenter's categoryInfoMap. Loaded pages go to refreshRightListView
 * flagged as hot and with -1 as the request id. A failure clears the entry's request flag and
 * picks an error display based on whether anything is already listed.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.UserSubscribeCallback;

import java.util.List;

final class ManageHotCallback implements UserSubscribeCallback {

    final SubscribeManagePresenter presenter;

    ManageHotCallback(SubscribeManagePresenter subscribeManagePresenter) {
        this.presenter = subscribeManagePresenter;
    }

    @Override // com.iflytek.readassistant.business.subscribe.UserSubscribeCallback
    public final void onLoaded(List<SubscribeInfo> list, boolean z) {
        Logger.debug("SubscribeManagePresenter", "onSuccess() | hasMore = " + z + ", subscribeInfoList" + list);
        this.presenter.refreshRightListView(true, list, z, -1L);
    }

    @Override
    public final void onError(String str, long j) {
        Logger.debug("SubscribeManagePresenter", "onError() | errorCode = " + str + ", requestId = " + j);
        SubscribeCategoryInfo subscribeCategoryInfo = (SubscribeCategoryInfo) this.presenter.categoryInfoMap.get("category_id_hot_sub");
        // The request flag is reset before the view check, so the entry's state is corrected even
        // when no view listener is attached.
        if (subscribeCategoryInfo != null) {
            subscribeCategoryInfo.setRequest(false);
        }
        if (this.presenter.viewListener != null) {
            // With nothing listed yet, the error replaces the list and offers retry. Otherwise the
            // loaded items stay, a toast appears and the footer's loading state is stopped.
            if (subscribeCategoryInfo == null || CollectionUtils.isCollectionEmpty(subscribeCategoryInfo.getSubscribeInfoList())) {
                this.presenter.viewListener.showLoadMoreError(true, "获取数据失败，请稍后重试");
            } else {
                this.presenter.showToast("获取数据失败，请稍后重试");
                this.presenter.rightListView.stopLoadMore();
            }
        }
    }
}
