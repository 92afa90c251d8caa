/*
 * Reacts to each page selection on the main pager. It posts a ShowBroadcastBarEvent carrying the
 * Home activity's class name, then records a per-page statistics event. Pages 0 to 2 are also
 * persisted through HomePageSettings so that Home.onCreate can reopen them.
 */
package com.iflytek.readassistant.ui.main;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.bar.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;

/**
 * 首页切换监听
 *
 */
final class HomePageChangeListener extends SimpleOnPageChangeListener {

    /**
     * 所属的宿主Activity
     */
    final Home home;

    HomePageChangeListener(Home home) {
        this.home = home;
    }

    /**
     * Page 3 records its event but is not saved. If the user moves from page 1 to page 3, the
     * stored value stays "novel", so the next launch opens page 1. Positions above 3 only post the
     * broadcast-bar event.
     */
    @Override
    public final void onPageSelected(int position) {
        EventBusRegistry.getEventBus(EventChannel.BROADCAST_BAR).post(new
                ShowBroadcastBarEvent(home.getComponentName().getClassName()));
        if (2 == position) {
            HomePageSettings.saveSelectedPage(position);
            DefaultUmengEventHelper.recordEvent("homeDocument_oncreate");
            DataStatisticsHelper.recordOpEvent("FT01001");
        } else if (position == 0) {
            HomePageSettings.saveSelectedPage(position);
            DataStatisticsHelper.recordOpEvent("FT03027");
        } else if (1 == position) {
            HomePageSettings.saveSelectedPage(position);
            DataStatisticsHelper.recordOpEvent("FT14006");
        } else if (3 == position) {
            DataStatisticsHelper.recordOpEvent("FT04001");
        }
    }
}
