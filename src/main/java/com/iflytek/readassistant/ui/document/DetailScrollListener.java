/*
 * Passes the list's scroll distance to the detail page's title view on every scroll callback. The
 * offset can only be read from a ListViewEx, so other list types are ignored. Scroll state changes
 * do nothing.
 */
package com.iflytek.readassistant.ui.document;

import android.widget.AbsListView;

import com.iflytek.readassistant.ui.common.ListViewEx;

final class DetailScrollListener implements AbsListView.OnScrollListener {

    final DocumentSetDetailActivity activity;

    DetailScrollListener(DocumentSetDetailActivity documentSetDetailActivity) {
        activity = documentSetDetailActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int i) {

    }

    @Override
    public final void onScroll(AbsListView view, int i, int i2, int i3) {
        if (view instanceof ListViewEx) {
            // This reads the list's own scroll offset rather than the item positions passed into
            // the callback.
            int offset = ((ListViewEx)view).getScrollOffset();
            // 设置滚动距离
            activity.titleView.setScrollOffset(offset);
        }
    }
}
