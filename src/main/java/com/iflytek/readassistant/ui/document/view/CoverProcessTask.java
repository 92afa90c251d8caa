/*
 * Middle step of the cover pipeline, run on the work handler: scales the loaded bitmap to a square
 * whose side is the screen width, then posts a CoverDrawTask with the result to the main handler,
 * since Android views may only be touched on the main thread.
 */
package com.iflytek.readassistant.ui.document.view;

import android.graphics.Bitmap;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.base.util.BitmapUtils;
import com.iflytek.common.core.util.net.NetworkUtils;

/**
 * 处理封面数据。
 */
final class CoverProcessTask implements Runnable {

    final CoverImageTarget target;

    final Bitmap bitmap;

    CoverProcessTask(CoverImageTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap croppedAndScaledBitmap = BitmapUtils.scale(bitmap,
                NetworkUtils.getScreenWidth(), NetworkUtils.getScreenWidth());
        EventBus2.getMainHandler().post(new CoverDrawTask(this, croppedAndScaledBitmap));
    }
}
