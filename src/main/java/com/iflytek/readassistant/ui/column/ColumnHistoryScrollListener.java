/*
 * Feeds the list's scroll offset to the history screen's title view on every scroll callback.
 */
package com.iflytek.readassistant.ui.column;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

final class ColumnHistoryScrollListener implements AbsListView.OnScrollListener {
    final ColumnHistoryActivity activity;

    ColumnHistoryScrollListener(ColumnHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only ListViewEx exposes getScrollOffset; other AbsListView types leave the title view
        // untouched.
        if (view instanceof ListViewEx) {
            int offset = ((ListViewEx)view).getScrollOffset();
            this.activity.titleView.setScrollOffset(offset);
        }
    }
}
