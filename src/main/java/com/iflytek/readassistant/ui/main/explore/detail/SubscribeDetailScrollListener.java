/*
 * Scroll listener on the article list that sends the first item's scroll offset to the title bar,
 * so the bar can change as the list scrolls up.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

final class SubscribeDetailScrollListener implements AbsListView.OnScrollListener {

	final SubscribeDetailActivity activity;

	SubscribeDetailScrollListener(SubscribeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only ListViewEx reports an offset; other list types leave the title bar unchanged.
        if(view instanceof ListViewEx) {
            int firstItemScrollOffset = ((ListViewEx)view).getScrollOffset();
            activity.titleView.setScrollOffset(firstItemScrollOffset);
        }
    }

}
