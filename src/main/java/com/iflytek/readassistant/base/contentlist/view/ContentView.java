package com.iflytek.readassistant.base.contentlist.view;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;

/**
 * 视图层接口
 * CATEGORY：类别的类型
 * 作用： 定义View展示的接口
 */
public interface ContentView<CATEGORY, CONTENT>
{
    /**
     * 设置监听回调
     * @param listener
     */
    void setRefreshListener(ContentDataSource<CATEGORY> listener);

    /**
     * 设置adapter
     * @param adapter
     */
    void setAdapter(ContentEventListener adapter);

    /**
     * 更新数据
     * @param category
     * @param data
     */
    void setData(CATEGORY category, ContentListData<ContentListItem<CONTENT>> data);

    /**
     * 更新视图
     */
    void notifyChanged();

    /**
     * 清空数据
     */
    void clear();

}
