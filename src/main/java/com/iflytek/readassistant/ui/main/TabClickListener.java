/*
 * Handles a click on one home tab. Clicking a different tab switches the pager to that tab without
 * animation. Clicking the tab already shown posts a TabReclickEvent with its index on the HOME
 * channel instead.
 */
package com.iflytek.readassistant.ui.main;

import android.view.View;

import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.ui.article.TabReclickEvent;

/**
 * tab 点击监听
 *
 */
final class TabClickListener implements View.OnClickListener {

    /**
     * 所属的adapter
     */
    final HomeTabAdapter adapter;

    /**
     * 索引值
     */
    final int position;

    TabClickListener(HomeTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The switch goes through setCurrentItem, so HomePageChangeListener still saves the page
        // and records its event.
        if (position == adapter.home.viewPager.getCurrentItem()) {
            EventBusRegistry.getEventBus(EventChannel.HOME).post(new TabReclickEvent(position));
        } else {
            adapter.home.viewPager.setCurrentItem(position, false);
        }
    }
}
