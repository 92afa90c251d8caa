/*
 * Applies the screen's view states by toggling the activity's views. The page-level error view
 * replaces the whole list area while the left list loads, fails or has no network. The right-pane
 * error view replaces only the right list for its loading, empty, error and no-network states.
 * Each method sets the visibility of the views it controls, whatever the previous state.
 * Page-level retries reload the left list, and right-pane retries rerun the current category.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.view.View;

/**
 * 公众号界面视图监听*/

/* package */final class ViewStateListener implements SubscribeManageView {

	final SubscribeManageActivity activity;

	ViewStateListener(SubscribeManageActivity activity) {
		this.activity = activity;
	}

	//加载界面视图监听器
	@Override
	public void showLoading() {
		// 开始加载 显示整页的加载视图
		activity.listPart.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.errorView.showLoading();
	}

	@Override
	public void showError(boolean needRetry, String errorStr) {
		// 加载出现错误 错误内容显示出来
		activity.listPart.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		// needRetry chooses between the left-list reload action and no action at all.
		activity.errorView
				.setErrorText(errorStr)
				.showError(needRetry ? activity.refreshLeftClickListener : null);
	}

	/**
	 * Despite its name, this is the left list's no-network state: the page-level not-connected
	 * message with the left-list reload action.
	 */
	@Override
	public void showList() {
		// 无网络 显示网络未连接
		activity.listPart.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.VISIBLE);
		activity.errorView
				.setErrorText("网络未连接")
				.showErrorWithSettings(activity.refreshLeftClickListener);
	}

	@Override
	public void showContent() {
		// 加载结束 显示列表内容
		activity.listPart.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
	}

	/**
	 * Despite its name, this shows the right list and hides its error view once the data is ready.
	 */
	@Override
	public void showRefreshing() {
		// 右侧视图加载完成，显示右侧列表内容
		activity.listPart.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.rightListView.setVisibility(View.VISIBLE);
		activity.listErrorView.setVisibility(View.GONE);
	}

	/**
	 * Despite its name, this shows the right pane's loading view in place of the list while a
	 * first page is requested.
	 */
	@Override
	public void hideRefreshing() {
		// 开始加载右侧视图，显示加载中
		activity.listPart.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.rightListView.setVisibility(View.GONE);
		activity.listErrorView.setVisibility(View.VISIBLE);
		activity.listErrorView.showLoading();
	}

	@Override
	public void showLoadMoreError(boolean needRetry, String errorStr) {
		// 加载右侧视图出现错误
		activity.listPart.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.rightListView.setVisibility(View.GONE);
		activity.listErrorView.setVisibility(View.VISIBLE);
		// needRetry chooses between the right-pane retry action and no action at all.
		activity.listErrorView
				.setErrorText(errorStr)
				.showError(needRetry ? activity.retryRightClickListener : null);
	}

	/**
	 * This is the right pane's no-network state, with a retry that reruns the current category.
	 */
	@Override
	public void hideLoading() {
		// 加载右侧视图无网络
		activity.listPart.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.rightListView.setVisibility(View.GONE);
		activity.listErrorView.setVisibility(View.VISIBLE);
		activity.listErrorView
				.setErrorText("网络未连接")
				.showErrorWithSettings(activity.retryRightClickListener);
	}
}
