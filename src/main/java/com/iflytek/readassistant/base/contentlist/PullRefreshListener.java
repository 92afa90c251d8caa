/*
 * Turns CommonListView's pull-down and pull-up callbacks into onPullDown and onPullUp calls on the
 * owning view's data source. Each call reads the listener at that moment, so a callback before
 * setCallback or after destroy reaches no one.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.ui.ptr.RefreshLoadListener;

/**
 * 处理上拉下拉刷新事件
 */
final class PullRefreshListener implements RefreshLoadListener {
	final ContentListView view;

	PullRefreshListener(final ContentListView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		if (view.listener != null) {
			ContentDataSource listener = view.listener;
			Object category = view.category;
			listener.onPullDown();
		}
	}

	@Override
	public final void onLoadMore() {
		// 开启加载更多
		view.listView.showFooterView();

		if (view.listener != null) {
			ContentDataSource listener = view.listener;
			Object category = view.category;
			listener.onPullUp();
		}
	}
}
