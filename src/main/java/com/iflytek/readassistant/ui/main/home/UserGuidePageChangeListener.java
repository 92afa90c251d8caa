/*
 * Keeps HomeUserGuideHelper.atLastPage current as the guide pager scrolls; UserGuideTouchListener
 * reads that flag to decide whether dragging is allowed.
 */
package com.iflytek.readassistant.ui.main.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.iflytek.readassistant.ui.main.home.guide.GuideAdapter;

/**
 * 导读页卡片位置改变时的监听器
 */
final class UserGuidePageChangeListener implements OnPageChangeListener {
    final HomeUserGuideHelper owner;
    final GuideAdapter adapter;

    UserGuidePageChangeListener(HomeUserGuideHelper owner,
            GuideAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        // position is the leftmost visible page, so with four pages the flag is true only while
        // page index 3 is leftmost.
        owner.atLastPage = position == adapter.getCount() - 1;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageSelected(int paramInt) {
    }
}
