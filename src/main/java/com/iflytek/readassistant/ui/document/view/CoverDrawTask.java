/*
 * Runs on the main handler as the last step of the cover pipeline: wraps the scaled bitmap in a
 * BitmapDrawable using the info view's resources and shows it in that view's cover image.
 */
package com.iflytek.readassistant.ui.document.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 绘制封面。
 */
final class CoverDrawTask implements Runnable {

    final CoverProcessTask task;

    final Bitmap bitmap;

    CoverDrawTask(CoverProcessTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        BitmapDrawable drawable = new BitmapDrawable(task.target.infoView.getResources(), bitmap);
        task.target.infoView.coverView.setImageDrawable(drawable);
    }
}
