/*
 * Finishes an interrupt statistic deferred by BroadcastInterruptHelper, adding the ping outcome to
 * the prepared builder and recording IF06021.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;

/**
 * ping callback，统计结果
 */

final class PingStatCallback implements PingCallback {
    final EventExtraBuilder statBuilder;
    final BroadcastInterruptHelper helper;

    PingStatCallback(BroadcastInterruptHelper helper, EventExtraBuilder statBuilder) {
        this.helper = helper;
        this.statBuilder = statBuilder;
    }

    @Override
    public final void onPingResult(int result) {
        // The ping result is stored one lower than the value received.
        statBuilder.setExtra("d_ping_state", String.valueOf(result - 1));
        DataStatisticsHelper.recordOpEventWithParams("IF06021", statBuilder.getExtras());
    }
}
