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
     * Reloads the content list in place without going through the presenter.
     */
    @Override
    public final void run()
    {
        listView.contentList.reload();
    }
}
