package com.iflytek.readassistant.ui.main.document.articledoc.view;

/**
 * 重置列表
 */
final class ResetListRunnable implements Runnable
{
    final ArticleDocListView listView;

    ResetListRunnable(ArticleDocListView listview)
    {
        listView = listview;
    }

    /**
     * 重置并获取数据
     */
    @Override
    public final void run()
    {
        // The rows are cleared first, then the data source's current items are shown again.
        listView.presenter.clear();
        listView.presenter.appendAll(listView.dataSource.getItems());
    }
}
