/*
 * Records a fixed analytics event each time the subscribe action in a row of the user subscription
 * list is used. SubscribeAdapter gives every row its own instance.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeActionListener;

final class SubscribeActionStatListener implements SubscribeActionListener {

    final SubscribeAdapter adapter;

    SubscribeActionStatListener(SubscribeAdapter subscribeAdapter) {
        this.adapter = subscribeAdapter;
    }

    @Override // com.iflytek.readassistant.ui.main.explore.hot.SubscribeActionListener
    public final void onAction() {
        DefaultUmengEventHelper.recordEvent("subscribeManager_subscribe_action_click");
    }
}
