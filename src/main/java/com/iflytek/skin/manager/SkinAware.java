package com.iflytek.skin.manager;

/**
 * 应用变更皮肤
 */

public interface SkinAware {

    /**
     * 应用变更皮肤的方法
     */
    void applySkin();
}
