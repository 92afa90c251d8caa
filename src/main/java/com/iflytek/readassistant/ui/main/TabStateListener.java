/*
 * Mirrors the navigator's selection state onto one tab view, so the selected state reaches its
 * icon and text through the view's selected-state propagation.
 */
package com.iflytek.readassistant.ui.main;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Tab选择状态改变监听
 *
 */
final class TabStateListener implements CommonPagerTitleView.OnPagerTitleChangeListener {

    /**
     * 所属的adapter
     */
    final HomeTabAdapter adapter;

    /**
     * 所属的tab view
     */
    final CommonPagerTitleView tabView;

    TabStateListener(HomeTabAdapter adapter, CommonPagerTitleView tabView) {
        this.adapter = adapter;
        this.tabView = tabView;
    }

    @Override
    public final void onSelected() {
        tabView.setSelected(true);
    }

    @Override
    public final void onDeselected() {
        tabView.setSelected(false);
    }
}
