/*
 * Retry button handler for the subscribe search page: each click asks that fragment's presenter,
 * read at click time, to search again.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

final class SubscribeRetryClickListener implements View.OnClickListener {
    final SearchSubscribeFragment owner;

    SubscribeRetryClickListener(SearchSubscribeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.retry();
    }
}
