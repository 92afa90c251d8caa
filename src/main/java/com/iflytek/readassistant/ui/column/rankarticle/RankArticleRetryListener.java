/*
 * Retry button handler: a click reruns the activity presenter's loadData, which shows loading
 * again or the network error.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.view.View;

final class RankArticleRetryListener implements View.OnClickListener {

    final RankArticleActivity activity;

    RankArticleRetryListener(RankArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.presenter.loadData();
    }
}
