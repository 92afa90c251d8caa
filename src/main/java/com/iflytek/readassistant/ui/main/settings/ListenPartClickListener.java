/*
 * Click handler for the listened-articles area of the login item. It records a statistics event
 * and posts an EventHomeCurrentPage on the MAIN event bus channel, so subscribers on that channel
 * can react to the tap.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.view.View;

import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.document.event.EventHomeCurrentPage;

final class ListenPartClickListener implements View.OnClickListener {
    final LoginSettingItemView outerView;

    ListenPartClickListener(LoginSettingItemView outerView) {
        this.outerView = outerView;
    }

    @Override
    public final void onClick(View v){
        DataStatisticsHelper.recordOpEvent("FT04010");
        // A fresh event is posted on each click and carries no data, so its type alone signals the
        // request.
        EventBusRegistry.getEventBus(EventChannel.MAIN).post(new EventHomeCurrentPage());
    }
}
