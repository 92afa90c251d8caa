/*
 * Toggles the stored news push setting when the switch is tapped, then updates the switch, posts a
 * change event and records statistics.
 */
package com.iflytek.readassistant.ui.push;

import android.view.View;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.main.settings.PushHistoryChangedEvent;

final class PushSwitchClickListener implements View.OnClickListener {
    final PushHistoryActivity activity;

    PushSwitchClickListener(PushHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean isSubscribed = SettingsStore.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true);
        // The store is written before refreshSwitchState, which reads it back. Starting from true,
        // false is stored and the switch is shown unselected.
        SettingsStore.getSettings("FLYSETTING").setBoolean("SETTING_NEWS_PUSH", !isSubscribed);
        activity.refreshSwitchState();
        EventBusRegistry.getEventBus(EventChannel.SETTINGS).post(new PushHistoryChangedEvent());
        DataStatisticsHelper.recordOpEvent("FT13001");// 设置开关
        // d_state is 1 when the new value is subscribed and 0 otherwise, so a switch turned off
        // from the default records 0.
        DataStatisticsHelper.recordOpEventWithParams("IF13001",
                EventExtraBuilder.create().setExtra("d_state", !isSubscribed ? "1" : "0").getExtras());// 设置开关
    }
}
