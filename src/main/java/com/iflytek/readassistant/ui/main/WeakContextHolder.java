/*
 * Holds weak references to an application context, a context, the Activity that context may be,
 * and a root ViewGroup. These let long-lived code reach the screen without keeping it alive.
 * Setters ignore null, so a null argument leaves any earlier reference in place. Getters return
 * null if the value was never set, has been collected, or was cleared.
 */
package com.iflytek.readassistant.ui.main;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * WeakContext holder
 *
 */
public final class WeakContextHolder {

    /**
     * 持有的ViewGroup
     */
    private WeakReference<ViewGroup> viewGroup;

    /**
     * 持有Appliation Context
     */
    private WeakReference<Context> appContext;

    /**
     * 持有Context
     */
    private WeakReference<Context> context;

    /**
     * 持有Activity
     */
    private WeakReference<Activity> activity;

    /**
     * 获取持有的ViewGroup
     */
    public final ViewGroup getViewGroup() {
        // Null both when never set and when the referent was cleared or collected, so callers must
        // check.
        return viewGroup != null ? viewGroup.get() : null;
    }

    /**
     * 设置持有的ViewGroup
     */
    public final void setViewGroup(ViewGroup viewGroup) {
        if (viewGroup != null) {
            this.viewGroup = new WeakReference<ViewGroup>(viewGroup);
        }
    }

    /**
     * 获取持有的Application Context
     */
    public final Context getAppContext() {
        return appContext != null ? appContext.get() : null;
    }

    /**
     * 设置持有的Application Context
     */
    public final void setAppContext(Context appContext) {
        if (appContext != null) {
            this.appContext = new WeakReference<Context>(appContext);
        }
    }

    /**
     * 获取持有的Activity
     */
    public final Activity getActivity() {
        return activity != null ? activity.get() : null;
    }

    /**
     * 获取持有的Context
     */
    public final Context getContext() {
        return context != null ? context.get() : null;
    }

    /**
     * 设置持有的Context
     */
    public final void setContext(Context context) {
        // The Activity reference is set only when the context is an Activity; otherwise any
        // Activity stored earlier is kept.
        if (context != null) {
            this.context = new WeakReference<Context>(context);
            if (context instanceof Activity) {
                this.activity = new WeakReference<Activity>((Activity) context);
            }
        }
    }

    /**
     * 清理资源
     */
    public final void clear() {
        // Clears each referent but keeps the wrappers, so every getter returns null afterwards
        // until a setter stores a new reference.
        if (activity != null) {
            activity.clear();
        }
        if (this.context != null) {
            this.context.clear();
        }
        if (viewGroup != null) {
            viewGroup.clear();
        }
        if (appContext != null) {
            appContext.clear();
        }
    }
}
