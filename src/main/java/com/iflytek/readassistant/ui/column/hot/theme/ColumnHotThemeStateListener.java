/*
 * Implements the state view for the theme detail activity by switching visibility between the
 * article list and the error area, and setting up the ErrorView. The network-error path always
 * passes the activity's retry listener. showError passes it only when showRetry is true and passes
 * null otherwise.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.view.View;

final class ColumnHotThemeStateListener implements ColumnHotThemeStateView {
	final ColumnHotThemeDetailActivity activity;
	ColumnHotThemeStateListener(ColumnHotThemeDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void showContent() {
		activity.articleListView.setVisibility(View.VISIBLE);
		activity.errorPartLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showNetworkError() {
		// 错误视图
		activity.articleListView.setVisibility(View.GONE);
		activity.errorPartLayout.setVisibility(View.VISIBLE);
		activity.errorView.setErrorText("网络未连接").showErrorWithSettings(activity.retryClickListener);
	}

	@Override
	public final void showError(boolean showRetry, String errorMsg) {
		// 错误视图
		activity.articleListView.setVisibility(View.GONE);
		activity.errorPartLayout.setVisibility(View.VISIBLE);
		activity.errorView.setErrorText(errorMsg).showError(showRetry ? activity.retryClickListener : null);
	}
}
