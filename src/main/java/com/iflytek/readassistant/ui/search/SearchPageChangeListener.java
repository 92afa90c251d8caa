/*
 * Keeps the activity presenter's search type in step with the selected pager page and records an
 * analytics event for each selection; the scroll callbacks are left empty.
 */
package com.iflytek.readassistant.ui.search;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;

final class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchActivity activity;

    SearchPageChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions index searchTypes directly, so that list's order must match the page
        // order.
        activity.presenter.setSearchType(activity.searchTypes.get(position));

        // Position 1 records the subscribe event; every other page, including the novel page at 2,
        // records the article event.
        DefaultUmengEventHelper.recordEvent(1 == position ? "searchSubscribe_onCreate" : "searchArticle_onCreate");
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
