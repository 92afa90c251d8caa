/*
 * Action for the network error screen: it reruns the search with the search box's current text.
 */
package com.iflytek.readassistant.ui.search.result;

import android.view.View;

final class SearchIconClickListener implements View.OnClickListener {
    final SearchListenArticleActivity activity;

    SearchIconClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.search(this.activity.searchBox.getInputText());
    }
}
