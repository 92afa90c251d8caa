/*
 * Contract between a content list view and its adapter. The view hands over the data source and
 * the event listener, then pushes each category's contents through setData and empties them with
 * clearData.
 */
package com.iflytek.readassistant.base.contentlist.view;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;

/**
 * The adapter a content list view drives: it hands it the data of a category, the data source
 * to ask for more, and the listener that reaches the list's child views.
 */
public interface ContentListAdapter<CATEGORY, CONTENT> {

    void setListener(ContentDataSource<CATEGORY> listener);

    void setContentListener(ContentEventListener listener);

    void setData(CATEGORY category, ContentListData<ContentListItem<CONTENT>> contents);

    void clearData();

    void destroy3();
}
