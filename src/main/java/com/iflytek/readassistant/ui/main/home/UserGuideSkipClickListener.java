/*
 * Handles the guide's skip button by closing the guide at once through onFinishGuide, without
 * animation.
 */
package com.iflytek.readassistant.ui.main.home;

import android.view.View;

/**
 * 导读页点击“跳过”事件
 */
final class UserGuideSkipClickListener implements View.OnClickListener {
    final HomeUserGuideHelper owner;

    UserGuideSkipClickListener(HomeUserGuideHelper owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        owner.onFinishGuide();
    }
}
