/*
 * Retry action for the retry error screen: it searches again with the text now in the search box.
 */
package com.iflytek.readassistant.ui.search.result;

import android.view.View;

final class SearchBoxClickListener implements View.OnClickListener {
    final SearchListenArticleActivity activity;

    SearchBoxClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.search(this.activity.searchBox.getInputText());
    }
}
