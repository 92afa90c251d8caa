/*
 * Starts a request for the list of subscription categories. Each fetch builds a new
 * SubCategoryRequest with the application context and a fresh SubCategoryResponseHandler wrapping
 * the stored listener.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;

/**
 * 推荐文章聚合分类列表的请求帮助类
 */
public final class SubCategoryHelper {
    /**
     * 请求callback
     */
    private SubCategoryCallback listener;

    /**
     * 初始化请求推荐文章聚合分类的帮助类
     *
     * @param listener 请求回调
     */
    public SubCategoryHelper(SubCategoryCallback listener) {
        this.listener = listener;
    }

    /**
     * 发送推荐文章聚合分类请求，返回请求id
     */
    public final long fetch() {
        // Each call creates a separate request and handler; the returned id is the one later
        // passed to onError.
        SubCategoryRequest request = new SubCategoryRequest(ReadAssistantApp.getAppContext(),
                new SubCategoryResponseHandler(listener));
        return request.start();
    }
}
