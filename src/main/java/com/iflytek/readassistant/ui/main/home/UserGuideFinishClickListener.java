/*
 * Handles the guide's finish button: it closes the guide through onFinishGuide, then records a
 * stats event for the click.
 */
package com.iflytek.readassistant.ui.main.home;

import android.view.View;

import com.iflytek.readassistant.business.umeng.UMengStatsHelper;

/**
 * “体验”按钮监听器
 */
final class UserGuideFinishClickListener implements View.OnClickListener {
    final HomeUserGuideHelper owner;

    UserGuideFinishClickListener(HomeUserGuideHelper owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        // Closes the guide immediately, without the slide-out animation.
        owner.onFinishGuide();
        // 推出导读页后，友盟记录事件
        UMengStatsHelper.recordEvent(owner.getAppContext(), "userGuide_experience_click");
    }
}
