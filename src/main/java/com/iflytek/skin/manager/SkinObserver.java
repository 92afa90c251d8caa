package com.iflytek.skin.manager;

/**
 * 皮肤观察者：新皮肤装入后由SkinManager逐个通知，刷新自己的界面
 */
public interface SkinObserver {

    /**
     * 皮肤已变更，刷新界面
     */
    void removeAll();
}
