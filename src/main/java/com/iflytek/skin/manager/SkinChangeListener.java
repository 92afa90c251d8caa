package com.iflytek.skin.manager;

/**
 * Listeners are attached per skin name through SkinEngine.addSkinListener.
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
