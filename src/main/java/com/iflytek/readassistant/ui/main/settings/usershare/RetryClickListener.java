/*
 * Click handler that calls refresh on the list activity's presenter, reading the presenter from
 * the activity each time it fires.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final UserShareArticleActivity activity;

    RetryClickListener(UserShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.presenter.refresh();
    }
}
