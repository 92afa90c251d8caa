/*
 * Reacts to the two-tab pager of AddLocalFileActivity. When a page becomes selected, it swaps the
 * highlight colour between the explorer and scan tab labels. It then acts on the fragment that the
 * pager adapter reports as current, and records a statistics event. Page 0 highlights the explorer
 * label and refreshes an ExplorerFragment; any other page highlights the scan label and resets a
 * LocalDocScanFragment's selection. Scroll callbacks are left empty.
 */
package com.iflytek.readassistant.ui.novel;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.skin.manager.SkinHelper;

final class AddLocalFilePageListener implements ViewPager.OnPageChangeListener {
    final AddLocalFileActivity activity;

    AddLocalFilePageListener(AddLocalFileActivity addLocalFileActivity) {
        activity = addLocalFileActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Only 0 is tested, so every other index takes the scan branch; with TabPagerAdapter's
        // count of 2 that index is 1.
        if (position == 0) {
            SkinHelper.createBuilder(activity.explorerTextView)
                    .addAttr("textColor", R.color.ra_color_main)
                    .apply(false);
            SkinHelper.createBuilder(activity.scanTxtTextView)
                    .addAttr("textColor", R.color.ra_color_title)
                    .apply(false);
            BaseEventFragment baseEventFragment = activity.pagerAdapter
                    .getCurrentFragment();
            // The instanceof test guards the cast, since getCurrentFragment() returns whatever
            // setPrimaryItem last stored and is null before any page has been made primary.
            if (baseEventFragment != null
                    && (baseEventFragment instanceof ExplorerFragment)) {
                ((ExplorerFragment) baseEventFragment).refresh();
            }
            // Both branches log the same event id, and the d_scene extra tells them apart: "0" for
            // the explorer page and "1" for the scan page.
            EventExtraBuilder eventExtraBuilder = EventExtraBuilder.create()
                    .setExtra("d_scene", "0");
            DataStatisticsHelper.recordOpEventWithBuilder("FT01004", eventExtraBuilder);
        } else {
            SkinHelper.createBuilder(activity.explorerTextView)
                    .addAttr("textColor", R.color.ra_color_title)
                    .apply(false);
            SkinHelper.createBuilder(activity.scanTxtTextView)
                    .addAttr("textColor", R.color.ra_color_main)
                    .apply(false);
            BaseEventFragment baseEventFragment1 = activity.pagerAdapter
                    .getCurrentFragment();
            if (baseEventFragment1 != null
                    && (baseEventFragment1 instanceof LocalDocScanFragment)) {
                ((LocalDocScanFragment) baseEventFragment1).resetSelection();
            }
            EventExtraBuilder eventExtraBuilder1 = EventExtraBuilder.create()
                    .setExtra("d_scene", "1");
            DataStatisticsHelper.recordOpEventWithBuilder("FT01004", eventExtraBuilder1);
        }
    }
}
