/*
 * Forwards each page selection from the view pager to the activity's page callback and ignores
 * scroll progress and scroll-state changes. The callback field is read at each event, so replacing
 * pageCallback on the activity affects later selections.
 */
package com.iflytek.readassistant.ui.thumb;

import android.support.v4.view.ViewPager;

/**
 * ViewPager的页面切换监听器
 * 
 */
final class ThumbPageChangeListener implements ViewPager.OnPageChangeListener {

    // 宿主
    final ThumbPreviewActivity activity;

    ThumbPageChangeListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public final void onPageSelected(int position) {
        if (activity.pageCallback != null) {
            activity.pageCallback.onPageSelected();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // ignore
    }
}
