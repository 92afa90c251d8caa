/*
 * Sends the search box's search action to the search button: onSearch clicks that button so
 * ToolbarClickListener runs the search. Focus changes are ignored.
 */
package com.iflytek.readassistant.ui.search.result;

import com.iflytek.readassistant.ui.search.ContentSearchListener;

final class SearchBoxCallback implements ContentSearchListener {
    final SearchListenArticleActivity activity;

    SearchBoxCallback(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch() {
        // Skips the click when the button view was not found.
        if (this.activity.searchButton != null) {
            this.activity.searchButton.performClick();
        }
    }

    @Override
    public final void onFocusChanged(boolean focus) {
    }
}
