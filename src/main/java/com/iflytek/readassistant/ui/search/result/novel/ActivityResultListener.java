/*
 * Attaches the search activity to the adapter as a result listener; neither this class nor its
 * interface declares any methods.
 */
package com.iflytek.readassistant.ui.search.result.novel;

final class ActivityResultListener implements SearchResultListener{
    ActivityResultListener(SearchLocalNovelActivity activity) {
        this.activity = activity;
    }

    final SearchLocalNovelActivity activity;
}
