package com.iflytek.readassistant.base.contentlist.view;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;

/**
 * CATEGORY types the key for setData and the data source; CONTENT is the payload of each
 * ContentListItem.
 */
public interface ContentListView <CATEGORY, CONTENT>
{
    /**
     * 设置监听回调
     * @param listener
     */
    void setRefreshListener(ContentDataSource<CATEGORY> listener);

    /**
     * 设置新数据
     * @param category
     * @param data
     */
    void setData(CATEGORY category, ContentListData<ContentListItem<CONTENT>> data);

    /**
     * 设置是否禁用加载
     * @param enabled
     */
    void setLoadingEnabled(boolean enabled);

    /**
     * 设置是否正在刷新中
     * @param refreshing
     */
    void setRefreshing(boolean refreshing);

    /**
     * 选择关注项
     * @param index
     */
    void selectIndex(int index);

    void notifyChanged();

    /**
     * Neither takes an argument, so the caller chooses between the load-more footer and the end
     * marker.
     */
    void showLoadMore();

    void showEnd();

    /* 在当前类别中重新刷新
     * */
    void refresh();

    /* 在当前类别中，加载更早之前的数据
     * */
    void loadPrevious();

    /* 在当前类别中，加载更新的数据*/
    void loadNext();

    /* 取消当前的加载*/
    void cancelLoad();
}
