/*
 * Contract for a list footer bound to a CommonListView that switches between idle, loading and
 * no-more states.
 */
package com.iflytek.readassistant.ui.ptr.base;

import com.iflytek.readassistant.ui.ptr.CommonListView;

/**
 * 底部加载view接口
 */
public interface LoadMoreFooter {

    void setListView(CommonListView listView);

    /**
     * 显示idle
     */
    void showIdle();

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 显示已经没有更多的view
     */
    void showNoMore();
}
