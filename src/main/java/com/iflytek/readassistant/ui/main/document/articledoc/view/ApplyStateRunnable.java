/*
 * When run, it pushes the list view's current category and data source into its presenter so the
 * rows are bound again.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

final class ApplyStateRunnable implements Runnable
{
    final ArticleDocListView listView;

    ApplyStateRunnable(ArticleDocListView listview)
    {
        listView = listview;
    }

    @Override
    public final void run()
    {
        listView.presenter.bindData(listView.category, listView.dataSource);
    }
}
