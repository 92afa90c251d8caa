package com.iflytek.readassistant.ui.main.document.articledoc.view;

/**
 * 刷新列表数据
 */
final class RefreshDataRunnable implements Runnable
{
    final ArticleDocListView listView;

    RefreshDataRunnable(ArticleDocListView listview)
    {
        listView = listview;
    }

    /**
     * Starts the content list's refresh, which asks the callback for data again.
     */
    @Override
    public final void run()
    {
        listView.contentList.autoRefresh();
    }
}
