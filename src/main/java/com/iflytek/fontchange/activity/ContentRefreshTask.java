/*
 * Runs on the UI thread to apply the current fonts to an Activity's content view, then tells the
 * Activity if it implements FontChangeListener.
 */
package com.iflytek.fontchange.activity;

import android.app.Activity;
import android.view.View;

import com.iflytek.fontchange.FontChangeListener;

/**
 * 用于刷新界面字体的 Runnable，在 UI 线程执行。
 */
final class ContentRefreshTask implements Runnable {
    final ActivityFontEventHandlerImpl owner;
    final Activity activity;

    ContentRefreshTask(ActivityFontEventHandlerImpl owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Read through the owner's weak reference, so a detach before this runs gives null.
        View top = owner.getContentView();
        owner.manager.applyFont(top);

        if(activity instanceof FontChangeListener) {
            ((FontChangeListener) activity).onFontApplied();
        }
    }
}
