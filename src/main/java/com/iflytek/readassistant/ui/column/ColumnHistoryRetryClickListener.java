/*
 * Retry button handler for the history screen. It reruns loadHistory on the activity's presenter,
 * which checks the network again before requesting.
 */
package com.iflytek.readassistant.ui.column;

import android.view.View;

final class ColumnHistoryRetryClickListener implements View.OnClickListener {
    final ColumnHistoryActivity activity;

    ColumnHistoryRetryClickListener(ColumnHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.presenter.loadHistory();
    }
}
