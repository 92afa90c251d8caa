/*
 * Routes the search box's search action to a click on the activity's search button, so it takes
 * the same path as tapping the button; focus changes are ignored.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import com.iflytek.readassistant.ui.search.ContentSearchListener;

final class SearchBoxCallback implements ContentSearchListener{
    SearchBoxCallback(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    final SearchLocalNovelActivity activity;

    @Override
    public final void onSearch() {
        // 触发搜索按钮点击
        if (activity.searchButton != null) {
            activity.searchButton.performClick();
        }
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {}
}
