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
        // Reset must run first; load then receives the data source's current item count.
        listView.presenter.reset();
        listView.presenter.load(listView.dataSource.getCount());
    }
}
