/*
 * Scroll listener that ContentListView registers on its CommonListView. Both callbacks are empty,
 * so scrolling triggers nothing here.
 */
package com.iflytek.readassistant.base.contentlist;

import android.widget.AbsListView;

/**
 * 处理列表滚动中的事件
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
	final ContentListView view;

	/**
	 * Holds the owning ContentListView, which neither callback reads.
	 */
	ListScrollListener(final ContentListView view) {
		this.view = view;
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem,
							   final int visibleItemCount, final int totalItemCount) {
	}
}
