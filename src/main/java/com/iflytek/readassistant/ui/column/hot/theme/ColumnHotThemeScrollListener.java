/*
 * Passes the list's scroll offset to the activity's immersive title view on every scroll callback.
 * Only a ListViewEx reports an offset; other list types are ignored, and scroll state changes are
 * not used.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

/**
 * 滑动隐藏顶部工具栏 
 *
 */
final class ColumnHotThemeScrollListener implements AbsListView.OnScrollListener {
	final ColumnHotThemeDetailActivity activity;
	ColumnHotThemeScrollListener(ColumnHotThemeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (view instanceof ListViewEx) {
             int offset = ((ListViewEx) view).getScrollOffset();
			 activity.titleView.setScrollOffset(offset);
		}
	}
}
