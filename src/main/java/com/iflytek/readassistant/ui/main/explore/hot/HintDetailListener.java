/*
 * Opens SubscribeDetailActivity for the hint's SubscribeInfo when the hint area is tapped, using
 * the hint view's context and launching through ActivityLauncher.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;

final class HintDetailListener implements View.OnClickListener {
    final SubscribeHintCallback parent;
    final SubscribeInfo info;

    HintDetailListener(SubscribeHintCallback parent, SubscribeInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(parent.view.getContext(), SubscribeDetailActivity.class);
        // This is the same extra key SubscribeInfoView.onClick puts the info under when it opens
        // this activity.
        intent.putExtra("EXTRA_SUBSCRIBE_INFO", info);
        ActivityLauncher.startActivityByIntent(parent.view.getContext(), intent);
    }
}
