/*
 * Close-button handler for the subscribe hint: it hides the hint and, when the item is still
 * unsubscribed, records the item's name in SubscribeCache.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.view.View;

import com.iflytek.readassistant.business.subscribe.SubscribeCache;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;

final class HintCloseListener implements View.OnClickListener {
    final SubscribeHintCallback parent;
    final SubscribeInfo info;

    HintCloseListener(SubscribeHintCallback parent, SubscribeInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        parent.view.setVisibility(View.GONE);
        // SubscribeHintView.refreshData checks this same cache by name before sending a request,
        // so this entry affects later refreshes of that name.
        if (!SubscribeManager.getInstance().isSubscribed(info)) {
            SubscribeCache.getInstance().add(info.getName());
        }
    }
}
