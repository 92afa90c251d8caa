package com.iflytek.skin.manager;

/**
 * 皮肤加载成功刷新ui
 */
public interface SkinUpdateListener {

    /**
     * 换肤成功
     */
    void onSkinUpdated();

}
