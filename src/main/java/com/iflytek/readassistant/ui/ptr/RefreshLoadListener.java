package com.iflytek.readassistant.ui.ptr;

/**
 * 触发刷新/加载更多监听
 * 
 *
 */
public interface RefreshLoadListener {

    /**
     * 刷新数据
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();
}
