package com.iflytek.readassistant.biz.explore.ui.callback;

/**
 * 发现页生命周期回调
 */

public interface ExplorePageCallback {
    /**
     * 发现页回到前台时的回调
     */
    void onExplorePageForeground();

    /**
     * 发现页进入后台时的回调
     */
    void onExplorePageBackground();

    /**
     * 当前选中的频道标签再次被点击时的回调
     */
    void onTabClick();

    /**
     * 主页的发现标签被点击时的回调
     */
    void onExploreTabClick();

}
