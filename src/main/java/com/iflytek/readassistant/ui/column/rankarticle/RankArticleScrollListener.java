/*
 * Passes the list's scroll offset to the activity's immersive title bar on every scroll event;
 * only ListViewEx lists supply an offset, and scroll state changes are ignored.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

final class RankArticleScrollListener implements AbsListView.OnScrollListener {

    final RankArticleActivity activity;

    RankArticleScrollListener(RankArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (view instanceof ListViewEx) {
            int scrollOffset = ((ListViewEx) view).getScrollOffset();
            activity.titleView.setScrollOffset(scrollOffset);
        }
    }
}
