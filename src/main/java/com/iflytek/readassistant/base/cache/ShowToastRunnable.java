/*
 * Carries the arguments of one showToast call so that call can be posted to the main thread; run
 * repeats it there through UiUtils.showToast.
 */
package com.iflytek.readassistant.base.cache;

import android.content.Context;

/**
 * Toast显示Runnable，需要运行在主线程
 *
 */
final class ShowToastRunnable implements Runnable {
    final Context context;
    final String message;
    final boolean isLong;

    ShowToastRunnable(Context context, String message, boolean isLong) {
        this.context = context;
        this.message = message;
        this.isLong = isLong;
    }

    @Override
    public final void run() {
        UiUtils.showToast(context, message, isLong);
    }
}
