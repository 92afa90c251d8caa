/*
 * Receives the category list for the subscription management screen and builds the left-hand
 * category list from it. It also creates one empty state entry per category in the presenter's
 * categoryInfoMap, then asks the presenter to fill the right-hand list for the first entry. It
 * reads and writes fields of SubscribeManagePresenter directly, so the presenter's view listener
 * and left list view must be set before a load completes. A failed load becomes an error screen
 * whose retry option depends on the error code.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.subscribe.SubCategoryCallback;
import com.iflytek.readassistant.business.subscribe.SubCategoryInfo;

import java.util.List;

final class ManageCategoryCallback implements SubCategoryCallback {

    final SubscribeManagePresenter presenter;

    ManageCategoryCallback(SubscribeManagePresenter subscribeManagePresenter) {
        this.presenter = subscribeManagePresenter;
    }

    @Override // com.iflytek.readassistant.business.subscribe.SubCategoryCallback
    public final void onLoaded(List<SubCategoryInfo> list) {
        Logger.debug("SubscribeManagePresenter", "onSuccess() | categoryInfoList" + list);
        if (this.presenter.viewListener == null) {
            Logger.debug("SubscribeManagePresenter", "onSuccess() | PageChangeListener is null");
        } else if (list.isEmpty()) {
            this.presenter.viewListener.showError(false, "无公众号分类");
        } else if (this.presenter.leftListView != null) {
            // A synthetic hot category with the fixed id category_id_hot_sub is inserted at index
            // 0 of the received list, so it is listed first and loaded first. ManageHotCallback
            // looks up its state under the same id.
            SubCategoryInfo subCategoryInfo = new SubCategoryInfo();
            subCategoryInfo.setCategoryId("category_id_hot_sub");
            subCategoryInfo.setName("热门");
            list.add(0, subCategoryInfo);
            this.presenter.categoryAdapter = new CategoryAdapter();
            this.presenter.categoryAdapter.setCategories(list);
            this.presenter.leftListView.setAdapter(this.presenter.categoryAdapter);
            this.presenter.viewListener.showContent();
            // Every category, the hot one included, gets a fresh entry with no items, no request
            // in flight and hasMore true. Null entries are skipped, and a repeated id overwrites
            // the earlier entry in the map.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    SubscribeCategoryInfo subscribeCategoryInfo = new SubscribeCategoryInfo();
                    subscribeCategoryInfo.setCategoryId(list.get(i).getCategoryId());
                    subscribeCategoryInfo.setSubscribeInfoList(null);
                    subscribeCategoryInfo.setRequest(false);
                    subscribeCategoryInfo.setHasMore(true);
                    this.presenter.categoryInfoMap.put(list.get(i).getCategoryId(), subscribeCategoryInfo);
                }
            }
            // Index 0 is the hot category added above, so the right-hand list opens on it at
            // offset 0.
            this.presenter.refreshRightListView(list.get(0).getCategoryId(), 0);
        }
    }

    @Override
    public final void onError(String str, long j) {
        Logger.debug("SubscribeManagePresenter", "onError() | errorCode = " + str + ", requestId = " + j);
        if (this.presenter.viewListener != null) {
            // Retry is offered by default and is withdrawn only for the upgrade code checked
            // below.
            boolean z = true;
            String str2 = "获取数据失败，请稍后重试";
            // "999998": server data is being upgraded, no retry is offered
            if ("999998".equals(str)) {
                z = false;
                str2 = "数据升级中，敬请期待";
            }
            this.presenter.viewListener.showError(z, str2);
        }
    }
}
