package com.iflytek.readassistant.base.contentlist.view;

/**
 * CATEGORY is unused here; both callbacks take no arguments.
 */
public interface ContentDataSource<CATEGORY> {

    /**
     * 请求刷新
     */
    void onRefresh();

    /**
     * 请求更多
     */
    void onLoadMore();
}
