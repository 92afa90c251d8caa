/*
 * Starts a fresh fetch of the document list. If the list's state counts as a working state, it
 * asks the list's data source callback to reload through onPullDown. Otherwise it only logs the
 * state and fetches nothing.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.core.state.WorkStateChecker;

/**
 * 执行数据拉取的Runnable
 */
final class RefreshRunnable implements Runnable
{
    final ListRefreshListener listView;

    RefreshRunnable(ListRefreshListener listener)
    {
        listView = listener;
    }

    @Override
    public final void run()
    {
        if(!WorkStateChecker.isWorkState(listView.listView.state))
        {
            Logger.debug("DocumentListView", (new StringBuilder()).append("onRefresh->run()| ").append("not work state: ").append(listView.listView.state).toString());
        } else
        if(listView.listView.callback != null)
        {
            // This point is reached only when the state is working and a callback is present. In
            // every other case nothing is requested.
            ContentDataSource contentdatasource = listView.listView.callback;
            Object category = listView.listView.category;
            contentdatasource.onPullDown();
        }
    }
}
