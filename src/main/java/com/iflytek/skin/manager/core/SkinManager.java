/*
 * Process-wide skin engine built as a lazily created singleton. It holds the application context,
 * the current SkinResources and a list of SkinObserver instances. init must run before the other
 * calls, because it creates the resources and the observer list that loadSkin, restoreDefaultSkin,
 * refreshAllViews and registerObserver use. Loading goes through DefaultSkinLoader and
 * SkinLoadListener, which store the new resources and call refreshAllViews. applyToView walks a
 * view tree and styles each view from the SkinAttrSet tagged on it.
 */
package com.iflytek.skin.manager.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.skin.manager.SkinAttrApplier;
import com.iflytek.skin.manager.SkinChangeListener;
import com.iflytek.skin.manager.SkinEngine;
import com.iflytek.skin.manager.SkinLoader;
import com.iflytek.skin.manager.SkinObserver;
import com.iflytek.skin.manager.SkinResources;
import com.iflytek.skin.manager.attr.SkinAttrRegistry;
import com.iflytek.skin.manager.attr.SkinViewUtils;
import com.iflytek.skin.manager.loader.ContextSkinResources;
import com.iflytek.skin.manager.loader.impl.DefaultSkinLoader;
import com.iflytek.common.core.util.Logger;
import com.iflytek.skin.manager.utils.common.StringUtils;
import com.iflytek.skin.manager.utils.observer.ObserverList;

/**
 * 整个框架的入口，对外统一提供接口
 */

public class SkinManager implements SkinEngine {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 资源管理，包括添加皮肤包、获取皮肤资源等
     */
    SkinResources resources;
    /**
     * 单例
     */
    private volatile static SkinManager instance;
    /**
     * 皮肤变化之后，通知这些观察者
     */
    private ObserverList<SkinObserver> observers;

    private SkinManager() {

    }

    /**
     * 单例模式实现SkinManager
     */
    public static SkinManager getInstance() {
        // Double-checked locking: the volatile field makes an instance built inside the lock
        // visible to other threads without locking on every call.
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void init(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no reference to
        // the caller's activity.
        this.context = context.getApplicationContext();
        this.resources = new ContextSkinResources(this.context);
        this.observers = new ObserverList<>();
        // The task starts only after resources and observers have been assigned.
        new InitTask(this).execute("");
    }

    @Override
    public final void restoreDefaultSkin(String skin, SkinChangeListener listener) {
        // Passing null for both the identifier and the resources is the same call SkinLoadListener
        // makes when a load fails.
        resources.addSkin(null, null);
        refreshAllViews();
        // Here listener must be non-null, unlike in SkinLoadListener.
        listener.onSkinChanged(skin);
    }

    @Override
    public final void loadSkin(String skinName, SkinChangeListener listener) {
        SkinLoader skinLoader = new DefaultSkinLoader(this.context);
        // A null or empty name starts no load and reports onSkinLoading instead; listener is
        // dereferenced on every branch, so it must be non-null.
        if (StringUtils.isEmpty(skinName)) {
            listener.onSkinLoading();
        } else if (skinName.equals(this.resources.getSkinName())) {
            //当前皮肤和目标皮肤匹配，什么都不做
            Logger.log("SkinManager", "load()| current skin matches target, do nothing");
            listener.onSkinChanged(skinName);
        } else {
            // Results arrive through SkinLoadListener callbacks rather than as a return value.
            skinLoader.loadSkin(skinName, new SkinLoadListener(this, listener, skinName));
        }
    }

    @Override
    public final void applyToView(View view, boolean applySubViews) {
        if (view != null) {
            // A view with no skin tag passes null attributes, because getSkinAttrs returns null
            // for it.
            SkinViewUtils.applyStyle(view, SkinTagUtils.getSkinAttrs(view), this.resources);
            if (applySubViews && view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Each child is visited with applySubViews set to true, so the recursion covers
                // every descendant and goes as deep as the tree.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    applyToView(viewGroup.getChildAt(i), true);
                }
            }
        }
    }

    @Override
    public final void registerAttr(String flag, SkinAttrApplier applier) {
        SkinAttrRegistry.registerApplier(flag, applier);
    }

    @Override
    public final SkinResources getResources() {
        return resources;
    }


    /**
     * 通知观察者，数据集合发生变化
     */
    final void refreshAllViews() {
        // A new visitor is built for each refresh, and ObserverList visits a copy of its list.
        ViewRefreshVisitor viewRefreshVisitor = new ViewRefreshVisitor(this);
        observers.forEach(viewRefreshVisitor);
    }

    /**
     * 订阅者注册
     */
    public final void registerObserver(SkinObserver observer) {
        observers.add(observer);
    }

    /**
     * 订阅者解注册
     */
    public final void unregisterObserver(SkinObserver observer) {
        observers.remove(observer);
    }

}
