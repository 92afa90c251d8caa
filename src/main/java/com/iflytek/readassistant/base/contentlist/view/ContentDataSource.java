/*
 * Callbacks a list fires on pull-down refresh and pull-up load-more.
 */
package com.iflytek.readassistant.base.contentlist.view;

public interface ContentDataSource<CATEGORY> {

    /**
     * 下拉：请求刷新
     */
    void onPullDown();

    /**
     * 上拉：请求更多
     */
    void onPullUp();
}
