/*
 * Handles the search screen's toolbar clicks by view id: the search button runs a search for the
 * current input, and the back button closes the screen.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 搜索页面Toolbar的点击监听器
 *
 */
final class SearchToolbarClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchToolbarClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String keyword = activity.searchBox.getInputText();
                // The input is read once; that same string is written back and searched, and focus
                // leaves the box first.
                activity.searchBox.setInputText(keyword);
                activity.searchBox.switchFocus(false);
                activity.performSearch(keyword);

                // Page 1 records the subscribe event; any other page records the article event.
                DefaultUmengEventHelper.recordEvent(1 == activity.resultPager.getCurrentItem()
                        ? "searchSubscribe_onCreate" : "searchArticle_onCreate");
                break;

            case R.id.imgview_back_btn:
                // The keyboard is hidden for the focused view before finishing, so it does not
                // stay up after the activity closes.
                UiUtils.hideKeyboard(activity, activity.getCurrentFocus());
                activity.finish();
                break;

            default:
                break;
        }
    }
}
