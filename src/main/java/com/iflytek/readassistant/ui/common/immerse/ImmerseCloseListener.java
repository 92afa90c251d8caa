/*
 * Click handler that finishes the Activity hosting the title view; SimpleImmerseTitleView attaches
 * it to its left button wrapper.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.app.Activity;
import android.view.View;

/**
 * 沉浸式关闭/返回的点击事件监听实现
 */

final class ImmerseCloseListener implements View.OnClickListener {
    final SimpleImmerseTitleView titleView;

    ImmerseCloseListener(SimpleImmerseTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View v) {
        // When the view's context is not an Activity, the click is ignored.
        if (titleView.getContext() instanceof Activity) {
            Activity activity = (Activity) titleView.getContext();
            activity.finish();
        }
    }
}
