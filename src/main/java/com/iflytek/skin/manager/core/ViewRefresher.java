/*
 * Per-activity skin controller. The with and use methods only set flags; applyTo then keeps the
 * activity weakly and, when skinning is on, installs this object as the inflater factory and
 * registers it with the manager. Skin changes arrive through removeAll and focus changes through
 * setEnabled. Either may call applySkin, which posts a RefreshRunnable to the UI thread, and
 * pending stays set until onRefreshed clears it.
 */
package com.iflytek.skin.manager.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.skin.manager.SkinInflater;
import com.iflytek.skin.manager.model.SkinAttrSet;

import java.lang.ref.WeakReference;

/**
 * 页面的皮肤管理：onCreate中构建并绑定页面，加载布局时为带皮肤属性的View打上标签，
 * 首次onResume时应用皮肤；应用换肤后，页面有焦点时立即刷新，否则在重新获得焦点时刷新
 */
public final class ViewRefresher implements com.iflytek.skin.manager.SkinManager, LayoutInflater.Factory {

    /**
     * The shared SkinManager singleton that this page registers with and unregisters from.
     */
    final SkinManager manager = SkinManager.getInstance();

    /**
     * Weak, so this object never keeps the activity alive; restoreDefault clears it.
     */
    private WeakReference<Activity> activityRef;

    private LayoutInflater layoutInflater;

    private SkinInflater viewInflater;

    /**
     * 页面是否使用皮肤
     */
    private boolean skinEnabled = true;

    /**
     * 是否接管布局加载，为带皮肤属性的View打标签并缓存
     */
    private boolean useInflater;

    /**
     * 是否跟随应用换肤
     */
    private boolean followSkin;

    /**
     * 窗口是否有焦点
     */
    private boolean focused = true;

    /**
     * 有未刷新的换肤
     */
    private volatile boolean pending;

    public final ViewRefresher withDefaultSkin() {
        useDefaultSkin();
        return this;
    }

    public final ViewRefresher withSkinEnabled(boolean enabled) {
        setKeepSkin(enabled);
        return this;
    }

    public final ViewRefresher withViewInflater() {
        useSkinCache();
        return this;
    }

    /**
     * Returns this same object; the flags set so far take effect only when applyTo runs.
     */
    public final com.iflytek.skin.manager.SkinManager build() {
        return this;
    }

    @Override
    public final com.iflytek.skin.manager.SkinManager useSkinCache() {
        useInflater = true;
        return this;
    }

    @Override
    public final com.iflytek.skin.manager.SkinManager useDefaultSkin() {
        followSkin = true;
        return this;
    }

    /**
     * Like useDefaultSkin, for a page opened while a loaded skin is on: its next focus applies
     * that skin even if no change comes.
     */
    @Override
    public final com.iflytek.skin.manager.SkinManager useNightSkin() {
        followSkin = true;
        pending = true;
        return this;
    }

    @Override
    public final com.iflytek.skin.manager.SkinManager setKeepSkin(boolean enable) {
        skinEnabled = enable;
        return this;
    }

    /**
     * Must run before the activity inflates its layout, since the factory only sees views
     * inflated after it is set; an inflater that already has a factory keeps it.
     */
    @Override
    public final void applyTo(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // With skinning off, only the activity is kept: no factory is installed and no observer is
        // registered.
        if (!skinEnabled) {
            return;
        }
        if (useInflater) {
            layoutInflater = activity.getLayoutInflater();
            if (layoutInflater.getFactory() == null) {
                layoutInflater.setFactory(this);
            }
        }
        if (followSkin) {
            // Only pages that follow the app skin are registered with the manager.
            manager.registerObserver(this);
        }
    }

    @Override
    public final void applySkin() {
        // Nothing is posted when skinning is off or the activity is gone, and pending is then left
        // as it was.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (skinEnabled && activity != null) {
            activity.runOnUiThread(new RefreshRunnable(this, activity));
        }
    }

    /**
     * 应用皮肤已变更
     */
    @Override
    public final void removeAll() {
        // focused starts true, so a change that arrives before any focus event refreshes at once.
        if (focused) {
            applySkin();
        } else {
            pending = true;
        }
    }

    /**
     * 窗口焦点变化：获得焦点时补上未刷新的换肤
     */
    @Override
    public final void setEnabled(boolean enable) {
        focused = enable;
        // Losing focus only records the state; regaining it refreshes once if a change was missed.
        if (enable && pending) {
            applySkin();
        }
    }

    /**
     * 页面销毁：不再接收换肤通知
     */
    @Override
    public final void restoreDefault() {
        // After this, applySkin finds no activity and posts nothing.
        manager.unregisterObserver(this);
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    @Override
    public final void setViewInflater(SkinInflater inflater) {
        this.viewInflater = inflater;
    }

    /**
     * With neither skin attributes nor a view inflater to tell, the LayoutInflater creates the
     * view itself.
     */
    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        SkinAttrSet attrSet = ViewInflater.parseAttrs(context, attrs);
        // Read once, so both null checks and the callback below see the same inflater.
        SkinInflater inflater = viewInflater;
        if (attrSet == null && inflater == null) {
            return null;
        }
        // When applyTo installed this factory, it set layoutInflater in the same branch.
        View view = ViewInflater.createView(layoutInflater, name, attrs);
        if (view == null) {
            return null;
        }
        if (attrSet != null) {
            // Only views with skin attributes are tagged and cached; a view created just for the
            // view inflater is not.
            SkinTagUtils.setSkinAttrs(view, attrSet);
            ViewInflater.getInstance().addView(view);
        }
        if (inflater != null) {
            inflater.onViewCreated(view, context, attrs);
        }
        return view;
    }

    final View getRootView() {
        // Null once the activity has been collected or restoreDefault has cleared the reference.
        Activity activity = activityRef == null ? null : activityRef.get();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    static void onRefreshed(ViewRefresher refresher, View rootView) {
        // Clearing pending stops the next focus gain from refreshing again.
        refresher.pending = false;
        Logger.log("ViewRefresher", "onRefreshed()| rootView= " + rootView);
    }
}
