package com.iflytek.readassistant.ui.main;

import net.lucode.hackware.magicindicator.b.b.d.b;
import net.lucode.hackware.magicindicator.b.b.d.d;

/**
 * Tab选择状态改变监听
 *
 */
final class TabStateListener implements d {

    /**
     * 所属的adapter
     */
    final HomeTabAdapter adapter;

    /**
     * 所属的tab view
     */
    final b tabView;

    TabStateListener(HomeTabAdapter adapter, b tabView) {
        this.adapter = adapter;
        this.tabView = tabView;
    }

    @Override
    public final void a() {
        // Sets the selected flag on the tab view, and setSelected also passes it down to the child
        // icon and text views.
        tabView.setSelected(true);
    }

    @Override
    public final void b() {
        // Clears the flag on the tab view and its children.
        tabView.setSelected(false);
    }
}
