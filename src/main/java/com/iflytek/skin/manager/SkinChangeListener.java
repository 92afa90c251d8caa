package com.iflytek.skin.manager;

/**
 * Hears one skin change asked for through SkinEngine.loadSkin or restoreDefaultSkin.
 */
public interface SkinChangeListener {

    /**
     * 皮肤开始切换
     */
    void onSkinLoading();

    /**
     * 换肤成功
     */
    void onSkinChanged(String skinName);
}
