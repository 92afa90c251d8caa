/*
 * Puts SubscribeDetailView into effect on the activity's views. Each state sets the visibility of
 * the list, the info header and the error view together, so exactly one of content or error is
 * shown.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

final class SubscribeDetailViewCallback implements SubscribeDetailView {

	final SubscribeDetailActivity activity;

	SubscribeDetailViewCallback(SubscribeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void showContent()
    {
		// The info layout is hidden here because the list's own header item shows the account.
		activity.infoViewLayout.setVisibility(View.GONE);
		activity.articleListView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(boolean isValid, String message) {
    	activity.articleListView.setVisibility(View.GONE);
    	activity.infoViewLayout.setVisibility(View.VISIBLE);
    	activity.errorView.setVisibility(View.VISIBLE);
    	// The retry listener is attached only when isValid is true; otherwise the error shows with
    	// a null listener.
    	activity.errorView.setErrorText(message).showError(isValid ? activity.retryListener : null);
    }

    @Override
    public final void showNetworkError() {
    	activity.articleListView.setVisibility(View.GONE);
    	activity.infoViewLayout.setVisibility(View.VISIBLE);
    	activity.errorView.setVisibility(View.VISIBLE);
    	// Offline always offers retry, through the settings-style error display.
    	activity.errorView.setErrorText("网络未连接").showErrorWithSettings(activity.retryListener);
    }

    @Override
    public final void showSubscribeInfo(SubscribeInfo subscribeInfo) {
        // Null is only logged and the header keeps its earlier binding.
        if (subscribeInfo == null) {
            Logger.e("SubscribeDetailActivity","refreshSubscribeInfoView() | subscribeInfo is null");
        } else {
        	activity.subscribeInfoItemView.bind(subscribeInfo);
        }
    }

}
