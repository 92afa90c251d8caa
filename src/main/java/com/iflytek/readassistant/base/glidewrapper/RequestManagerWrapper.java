package com.iflytek.readassistant.base.glidewrapper;

import com.bumptech.glide.RequestManager;

/**
 * 包装{@link RequestManager}，使 Glide 的请求提前判断是否需要重新加载
 */

public final class RequestManagerWrapper {

    /**
     * The wrapped manager is used only to create requests that are then wrapped with their model.
     */
    private RequestManager manager;

    private RequestManagerWrapper(RequestManager manager) {
        this.manager = manager;
    }

    /**
     * Wrap.
     *
     * @param manager the manager
     * @return the request manager wrapper
     */
    public static RequestManagerWrapper wrap(RequestManager manager) {
        return new RequestManagerWrapper(manager);
    }

    /**
     * Load drawable type wrapper.
     *
     * @param url the url
     * @return the drawable type wrapper
     */
    public DrawableTypeWrapper<String> load(String url) {
        // The url is both the model and the tag string; only an exactly equal string skips a
        // reload.
        return DrawableTypeWrapper.wrap(manager.load(url), url);
    }

    /**
     * Load drawable type wrapper.
     *
     * @param resourceId the resource id
     * @return the drawable type wrapper
     */
    public DrawableTypeWrapper<Integer> load(Integer resourceId) {
        // The tag is the id's decimal string, so id 7 is tagged "7"; a null id always reloads.
        return DrawableTypeWrapper.wrap(manager.load(resourceId), resourceId);
    }
}
