/*
 * Switches the user subscription page between its list view and its error view, which also hosts
 * the loading indicator. Each method makes the list and the error view opposite in visibility, so
 * one of them is visible after any call.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.view.View;

final class StateCallback implements UserSubscribeViewCallback {

    final UserSubscribeActivity activity;

    StateCallback(UserSubscribeActivity userSubscribeActivity) {
        this.activity = userSubscribeActivity;
    }

    @Override // com.iflytek.readassistant.ui.main.explore.user.UserSubscribeViewCallback
    public final void showLoading() {
        this.activity.listView.setVisibility(View.GONE);
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.errorView.showLoading();
    }

    @Override // com.iflytek.readassistant.ui.main.explore.user.UserSubscribeViewCallback
    public final void showError(boolean z, String str) {
        this.activity.listView.setVisibility(View.GONE);
        this.activity.errorView.setVisibility(View.VISIBLE);
        this.activity.errorView.setErrorText(str);
        // Retry is attached only when the flag is set. Passing null shows the error with no retry
        // action, as happens for an empty followed list.
        if (z) {
            this.activity.errorView.showError(this.activity.retryClickListener);
        } else {
            this.activity.errorView.showError((View.OnClickListener) null);
        }
    }

    @Override // com.iflytek.readassistant.ui.main.explore.user.UserSubscribeViewCallback
    public final void showNetworkError() {
        this.activity.listView.setVisibility(View.GONE);
        this.activity.errorView.setVisibility(View.VISIBLE);
        // A missing network always uses the error view's settings variant and still offers retry.
        this.activity.errorView.setErrorText("网络未连接").showErrorWithSettings(this.activity.retryClickListener);
    }

    @Override // com.iflytek.readassistant.ui.main.explore.user.UserSubscribeViewCallback
    public final void showContent() {
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.errorView.setVisibility(View.GONE);
    }
}
