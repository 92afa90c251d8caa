/*
 * Retry handler for the error view: calls showLoading, which shows loading again and asks the
 * presenter to reload.
 */
package com.iflytek.readassistant.ui.push;

import android.view.View;

final class PushRetryClickListener implements View.OnClickListener {
    final PushHistoryActivity activity;

    PushRetryClickListener(PushHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoading();
    }
}
