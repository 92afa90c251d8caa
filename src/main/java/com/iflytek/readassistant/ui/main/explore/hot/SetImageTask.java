/*
 * Runs on the UI thread after BlurTask and shows the blurred bitmap on the owner's backgroundView;
 * the owner's resources give the drawable its target density.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class SetImageTask implements Runnable {

    final BlurTask task;
    final Bitmap bitmap;

    SetImageTask(BlurTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        task.target.owner.backgroundView
                .setImageDrawable(new BitmapDrawable(task.target.owner.getResources(), bitmap));
    }
}
