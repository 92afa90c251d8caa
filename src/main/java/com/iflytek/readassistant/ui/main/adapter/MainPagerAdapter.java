/*
 * Supplies the four main-screen pages to a ViewPager. FragmentStatePagerAdapter calls getItem only
 * when a page must be built, and each call returns a new fragment instance.
 */
package com.iflytek.readassistant.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.explore.ui.view.fragment.ExploreFragment;
import com.iflytek.readassistant.ui.main.document.list.DocumentListFragment;
import com.iflytek.readassistant.ui.main.document.filedoc.FileDocFragment;
import com.iflytek.readassistant.ui.main.settings.SettingsListPage;

/**
 * 主界面适配器
 */

public final class MainPagerAdapter extends FragmentStatePagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ExploreFragment();
            case 1:
                return new FileDocFragment();
            case 2:
                return new DocumentListFragment();
            // Of the four positions getCount reports, only position 3 reaches here; any
            // out-of-range position would also fall here.
            default:
                return new SettingsListPage();
        }
    }

    @Override
    public final int getCount() {
        // Must stay in step with the switch, since the pager only asks for positions 0 to 3.
        return 4;
    }
}
