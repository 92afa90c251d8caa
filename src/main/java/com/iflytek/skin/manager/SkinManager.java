/*
 * Contract for applying skins to activities and views. It also observes skin changes as a
 * SkinObserver. The use... methods and setKeepSkin return the manager, so settings can be chained.
 */
package com.iflytek.skin.manager;

import android.app.Activity;

public interface SkinManager extends SkinObserver {

    void applySkin();

    /**
     * 应用于页面中指定view
     */
    void applyTo(Activity activity);

    /**
     * 皮肤变换的时候清楚缓存
     */
    SkinManager useSkinCache();

    /**
     * 使用日间模式皮肤
     */
    SkinManager useDefaultSkin();

    /**
     * 使用夜间模式皮肤
     */
    SkinManager useNightSkin();

    SkinManager setKeepSkin(boolean enable);

    void removeAll();

    void setViewInflater(SkinInflater inflater);

    void restoreDefault();

    /**
     * 是否开启皮肤
     */
    void setEnabled(boolean enable);
}
