/*
 * Gives each home-screen helper the activity, its contexts and its container through a
 * WeakContextHolder. It also fixes the lifecycle order: register on construction, then unregister
 * before releasing on destroy.
 */
package com.iflytek.readassistant.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.iflytek.readassistant.ui.main.HomeController;
import com.iflytek.readassistant.ui.main.WeakContextHolder;

/**
 * 在Home的基础业务
 *
 */
abstract class BaseHomeHelper implements HomeController {
    private WeakContextHolder host;

    public BaseHomeHelper(WeakContextHolder host) {
        this.host = host;
        // Runs before the subclass's field initializers and constructor body, so a subclass's
        // register() must not rely on its own fields.
        register();
    }

    /**
     * activity的容器化组件
     */
    protected final ViewGroup getContainer() {
        // Each getter returns null when the holder is missing or has nothing to give.
        return (host == null || host.getViewGroup() == null) ? null : host
                .getViewGroup();
    }

    /**
     * 应用级别的上下文
     */
    protected final Context getAppContext() {
        return (host == null || host.getAppContext() == null) ? null : host
                .getAppContext();
    }

    /**
     * activity的上下文
     */
    protected final Context getHostContext() {
        return (host == null || host.getContext() == null) ? null : host
                .getContext();
    }

    /**
     * activity
     */
    protected final Activity getActivity() {
        return (host == null) ? null : host.getActivity();
    }

    /**
     * 释放Activity相关的内容之前做反注册操作
     */
    public void destroy() {
        // Unregistering first stops event delivery before the resources are released.
        unregister();
        releaseResources();
    }

    /**
     * 注册
     */
    protected abstract void register();

    /**
     * 反注册
     */
    protected abstract void unregister();

    /**
     * 在反注册之后执行资源释放
     */
    protected abstract void releaseResources();
}
