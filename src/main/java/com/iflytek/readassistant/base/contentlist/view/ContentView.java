/*
 * Operations a pull-to-refresh list needs to show one category's data: binding, selection, refresh
 * and load-more control, enabling pulls, and teardown. The command objects in the contentlist
 * package call setSelection, loadData, setPullRefreshEnable, stopLoadMore and autoLoadMore on
 * their owner's view.
 */
package com.iflytek.readassistant.base.contentlist.view;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;

/**
 * A pull-to-refresh list view showing the contents of one category.
 */
public interface ContentView<CATEGORY, CONTENT>
{
    /** 绑定类别及其数据，回到列表顶部 */
    void init(CATEGORY category, ContentListData<ContentListItem<CONTENT>> data);

    /** 设置刷新/加载更多的数据源 */
    void setCallback(ContentDataSource<CATEGORY> callback);

    void setSelection(int position);

    /** 数据变化后刷新列表 */
    void resetList();

    void stopRefresh();

    void stopLoadMore();

    /** 开始刷新（显示刷新状态） */
    void loadData();

    void autoLoadMore();

    void setPullRefreshEnable(boolean enable);

    void setPullLoadEnable(boolean enable);

    /** 停止刷新效果并清除数据 */
    void reset();

    void destroy();
}
