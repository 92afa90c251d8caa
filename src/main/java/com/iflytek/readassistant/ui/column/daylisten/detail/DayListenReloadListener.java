/*
 * Retry handler for the error view. It resends the article request with the same set id, and skips
 * the request when no set is held.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.view.View;

final class DayListenReloadListener implements View.OnClickListener {

    final DayListenArticleActivity activity;

    DayListenReloadListener(DayListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Unlike loadArticles, this calls the presenter directly and does not check the network
        // first.
        if (activity.dayListenInfo != null) {
            activity.presenter.sendDayListenArticleRequest(activity.dayListenInfo.getDayListenId());
        }
    }

}
