/*
 * Retry button handler that reruns the activity presenter's loadData, repeating the network check
 * and the request.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final DayListenActivity activity;

    RetryClickListener(DayListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.presenter.loadData();
    }
}
