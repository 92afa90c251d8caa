/*
 * Retry button handler for the novel search page: each click asks that fragment's presenter, read
 * at click time, to search again.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

final class NovelRetryClickListener implements View.OnClickListener {
    final SearchNovelFragment owner;

    NovelRetryClickListener(SearchNovelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.retry();
    }
}
