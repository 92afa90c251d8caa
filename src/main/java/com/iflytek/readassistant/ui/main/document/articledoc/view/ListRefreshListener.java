/*
 * Pull-to-refresh callbacks for ArticleDocListView. Refresh and load-more both post their work to
 * the main handler instead of running it inline, and load-more first shows the list footer.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.ui.ptr.RefreshLoadListener;

final class ListRefreshListener implements RefreshLoadListener {

    final ArticleDocListView listView;

    ListRefreshListener(ArticleDocListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onRefresh() {
        MainHandler.getMainHandler().post(new RefreshRunnable(this));
    }

    @Override
    public final void onLoadMore() {
        listView.contentList.showFooterView();
        MainHandler.getMainHandler().post(new LoadMoreRunnable(this));
    }
}
