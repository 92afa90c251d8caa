/*
 * Multi-type list adapter holding at most one header row, kept at position 0, and one row with a
 * list of related content items. setHeaderView and setArticles each remove any existing item of
 * their type before inserting, so repeated calls replace rather than stack. The header delegate
 * returns the stored FrameLayout itself as the row view.
 */
package com.iflytek.readassistant.ui.browser;

import android.widget.FrameLayout;

import com.iflytek.readassistant.base.view.adapter.ItemData;
import com.iflytek.readassistant.base.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.ArrayList;
import java.util.List;

public final class BrowserListAdapter extends MultiTypeAdapter
{
    // Header view，暂时只支持一个header view
    FrameLayout headerView;

    public final void setHeaderView(FrameLayout headerView, BrowserData browserData)
    {
        this.headerView = headerView;
        // Removing first keeps a single header; inserting at 0 keeps it above the articles.
        removeItemsOfType(HEADER_TYPE);
        ItemData item = new ItemData(HEADER_TYPE, browserData);
        items.add(0, item);
        notifyDataSetChanged();
    }

    /** 数据的ViewType */
    private static final int HEADER_TYPE = 0;
    private static final int ARTICLES_TYPE = 1;

    public BrowserListAdapter()
    {
        // Stable ids depend on getItemId below returning the same id for the same row across
        // notifyDataSetChanged calls.
        setHasStableIds(true);
        registerDelegate(HEADER_TYPE, new HeaderViewFactory(this));
        registerDelegate(ARTICLES_TYPE, new ArticleListViewFactory(this));
        setItems(new ArrayList<ItemData>());
    }

    public final void setArticles(List<ContentItem> articles)
    {
        removeItemsOfType(ARTICLES_TYPE);
        ItemData item = new ItemData(ARTICLES_TYPE, articles);
        // Appended, so the articles follow the header when one is set.
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        long id;
        // Position 0 always gets the fixed id 1024. Other rows use their data's hash code, or the
        // ItemData's own hash when the data is null. If only the article row exists, it sits at 0
        // and also gets 1024.
        if (position == 0) {
            id = 1024;
        } else {
            ItemData item = items.get(position);
            Object item2 = item.getData();
            if (item2 != null) {
                id = item2.hashCode();
            } else {
                id = item.hashCode();
            }
        }
        return id;
    }

}
