package com.iflytek.readassistant.base.contentlist.view;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;

/**
 * The adapter side of a content list: it gets the data source, the list's child-view accessor
 * and the data of a category. CONTENT is the payload of each ContentListItem.
 */
public interface ContentListView <CATEGORY, CONTENT>
{
    /**
     * 设置数据加载监听
     */
    void setDataSource(ContentDataSource<CATEGORY> dataSource);

    /**
     * 设置列表子项访问器
     */
    void setEventListener(ContentEventListener eventListener);

    /**
     * 设置新数据
     */
    void bindData(CATEGORY category, ContentListData<ContentListItem<CONTENT>> data);

    /**
     * 释放
     */
    void release();
}
