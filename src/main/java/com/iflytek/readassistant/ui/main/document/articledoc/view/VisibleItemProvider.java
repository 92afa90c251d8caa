/*
 * Reports the document list's visible range and child views by reading them directly from the
 * content list's underlying list view.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;

/**
 * 提供列表页可见item的信息
 */
final class VisibleItemProvider implements ContentEventListener
{
    final ArticleDocListView listView;

    VisibleItemProvider(ArticleDocListView listview)
    {
        listView = listview;
    }

    @Override
    public final int getFirstVisiblePosition()
    {
        return listView.contentList.getListView().getFirstVisiblePosition();
    }

    @Override
    public final int getLastVisiblePosition()
    {
        return listView.contentList.getListView().getLastVisiblePosition();
    }

    @Override
    public final View getChildView(int position)
    {
        // getChildAt takes a child index, not an adapter position: when the first visible item is
        // 10, item 12 is child 2.
        return listView.contentList.getListView().getChildAt(position);
    }
}
