/*
 * On each global layout pass, checks whether the soft keyboard is open by comparing the root
 * view's height with the screen height. While the keyboard is open, the activity's broadcast bar
 * is disabled and faded out; when it closes, the bar is re-enabled and faded back in.
 */
package com.iflytek.readassistant.ui.search;

import android.view.ViewTreeObserver;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchActivity activity;

    KeyboardLayoutListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Logger.debug("SearchActivity", "onGlobalLayout()");
        int height = activity.rootView.getHeight();

        // A height of 0 means the root has not been measured yet, so the pass does nothing rather
        // than treating the whole screen as covered.
        if (height > 0) { // 检测键盘是否展开
            int statusH = UiUtils.getStatusBarHeight(activity.getWindow());
            int rootInvisibleHeight = NetworkUtils.getScreenHeight() - height;
            // The keyboard counts as open when the hidden height exceeds five status-bar heights:
            // with a 1920 px screen, a 1200 px root and a 24 px status bar, 720 > 120.
            if (rootInvisibleHeight > statusH * 5) { // 键盘展开
                activity.broadcastBar.setBarEnabled(false);
                activity.broadcastBar.animate().alpha(0f);
            } else { // 键盘隐藏
                activity.broadcastBar.setBarEnabled(true);
                activity.broadcastBar.animate().alpha(1f);
            }
        }
    }
}
