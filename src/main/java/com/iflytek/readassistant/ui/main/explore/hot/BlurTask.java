/*
 * Blurs the loaded bitmap on whatever thread runs EventBus2's handler, then hands the result to
 * SetImageTask on the UI thread of the owner's Activity.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.app.Activity;
import android.graphics.Bitmap;

import com.iflytek.common.base.util.BitmapUtils;
import com.iflytek.common.core.util.net.NetworkUtils;

final class BlurTask implements Runnable {
    final BitmapTarget target;
    final Bitmap bitmap;
    
    BlurTask(BitmapTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }
    
    @Override
    public final void run() {
        // Both size arguments come from NetworkUtils.getSize(). The owner's context must be an
        // Activity, or the cast below throws ClassCastException.
        Bitmap bitmapRet = BitmapUtils.blur(bitmap,
                NetworkUtils.getSize(), NetworkUtils.getSize());
        // 处理完成后回到主线程设置背景
        ((Activity)target.owner.getContext()).runOnUiThread(new SetImageTask(this, bitmapRet));
    }
}
