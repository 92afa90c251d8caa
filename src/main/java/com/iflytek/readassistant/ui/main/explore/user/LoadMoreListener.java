/*
 * Connects the list's pull gestures to the user subscription page. A refresh pull does nothing,
 * and a pull-up is forwarded to the activity's presenter, which decides whether to fetch another
 * page.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ui.ptr.RefreshLoadListener;

final class LoadMoreListener implements RefreshLoadListener {

    final UserSubscribeActivity activity;

    LoadMoreListener(UserSubscribeActivity userSubscribeActivity) {
        this.activity = userSubscribeActivity;
    }

    @Override // com.iflytek.readassistant.ui.ptr.RefreshLoadListener
    public final void onRefresh() {
    }

    @Override // com.iflytek.readassistant.ui.ptr.RefreshLoadListener
    public final void onLoadMore() {
        Logger.debug("UserSubscribeActivity", "onPullUp()");
        // The presenter is read when the pull happens, so it must already have been created in the
        // activity's onCreate.
        this.activity.presenter.loadMore();
    }
}
