/*
 * Reloads the followed accounts from the first page when the error view's retry control is tapped.
 * Because the offset is 0, the presenter also shows the loading state again.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final UserSubscribeActivity activity;

    RetryClickListener(UserSubscribeActivity userSubscribeActivity) {
        this.activity = userSubscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.presenter.requestSubscribeList(0);
    }
}
