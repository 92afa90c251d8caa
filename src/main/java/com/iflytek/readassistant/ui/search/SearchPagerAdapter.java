/*
 * Supplies the search pager's three fragments by position: article, subscribe, then novel.
 * FragmentStatePagerAdapter calls getItem whenever a page needs a new fragment instance.
 */
package com.iflytek.readassistant.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.ui.main.base.BaseEventFragment;

/**
 * ViewPager适配器类
 *
 */
public final class SearchPagerAdapter extends FragmentStatePagerAdapter {
    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseEventFragment fragment;
        switch (position) {
            case 0:
                fragment = new SearchArticleFragment();
                fragment.disableLazyLoad();
                break;
            case 1:
                fragment = new SearchSubscribeFragment();
                fragment.disableLazyLoad();
                break;
            case 2:	//展示搜索小说
                fragment = new SearchNovelFragment();
                fragment.disableLazyLoad();
                break;
            // Positions outside 0 to 2 yield null; getCount keeps the pager from asking for them.
            default:
                return null;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This fixed count must stay in line with the cases above and with the activity's
        // searchTypes list, which the page-change listener indexes by the same positions.
        return 3;
    }
}
