/*
 * Bridges input-box events to the search activity: the keyboard's search action reuses the toolbar
 * search button's click path, and focus changes are only logged.
 */
package com.iflytek.readassistant.ui.search;

import com.iflytek.common.core.util.Logger;

final class SearchInputListener implements ContentSearchListener {
    final SearchActivity activity;

    SearchInputListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        // Going through performClick keeps a single search path; nothing happens while the button
        // is not bound.
        if (activity.searchButton != null) {
            activity.searchButton.performClick();
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (activity.presenter != null) {
            Logger.debug("SearchPresenter", "inputBoxFocusChange() | hasFocus= " + hasFocus);
        }
    }
}
