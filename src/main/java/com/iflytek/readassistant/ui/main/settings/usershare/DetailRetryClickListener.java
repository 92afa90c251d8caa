/*
 * Click handler that re-runs the detail activity's presenter refresh, reading the presenter
 * through the activity's field each time it fires.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.view.View;

final class DetailRetryClickListener implements View.OnClickListener {
    final UserShareArticleDetailActivity activity;

    DetailRetryClickListener(UserShareArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.presenter.refresh();
    }
}
