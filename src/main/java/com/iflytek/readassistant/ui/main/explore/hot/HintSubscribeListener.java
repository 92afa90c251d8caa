/*
 * Subscribe-button handler for the hint: it logs the click, then toggles the subscription of the
 * hint's info through SubscribeManager.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.view.View;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;

final class HintSubscribeListener implements View.OnClickListener {
    final SubscribeHintCallback parent;
    final SubscribeInfo info;

    HintSubscribeListener(SubscribeHintCallback parent, SubscribeInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        DefaultUmengEventHelper.recordEvent("broadcast_subscribe_guide_click");
        DataStatisticsHelper.recordOpEvent("FT02009");

        // The branch follows SubscribeManager's current state, not the button. The button's
        // selection is set before the manager call, and SubscribeHintView.onEventMainThread sets
        // it again when a matching SubscribeChangedEvent arrives while the hint is visible.
        if (SubscribeManager.getInstance().isSubscribed(info)) {
            parent.view.mSubScribeBtn.setSelected(false);
            SubscribeManager.getInstance().unsubscribe(info);
        } else {
            parent.view.mSubScribeBtn.setSelected(true);
            SubscribeManager.getInstance().subscribe(info);
        }
    }
}
