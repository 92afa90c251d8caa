/*
 * Click handler for the title bar's "换一批" action. It first records a statistics event carrying the
 * set's duration. It then reloads through loadArticles when the network is connected, or shows a
 * toast when it is not.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.view.View;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;

final class DayListenRefreshListener implements View.OnClickListener {

    final DayListenArticleActivity activity;

    DayListenRefreshListener(DayListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // The event is recorded before the network check, so taps made while offline are counted
        // too. dayListenInfo is already set, because the activity creates this listener only after
        // validating the extra.
        DataStatisticsHelper.recordOpEventWithBuilder("FT12003", EventExtraBuilder
                .create().setExtra("d_duration", "" + activity.dayListenInfo.getDuration()));

        if (!NetworkUtils.isNetworkConnected()) {
            activity.showToast("网络未连接");
        } else {
            activity.loadArticles();
        }
    }
}
