/*
 * Glide target for a SubscribeInfoView's background image; it starts the chain BlurTask then
 * SetImageTask, which blurs the bitmap and sets it on the owner's backgroundView.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.core.thread.EventBus2;

final class BitmapTarget extends SimpleTarget {
    final SubscribeInfoView owner;
    
    BitmapTarget(SubscribeInfoView view) {
        owner = view;
    }
    
    @Override
    public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        Bitmap bitmap = (Bitmap) resource;
        // A null or recycled bitmap is dropped and no blur is posted.
        if (bitmap != null && !bitmap.isRecycled()) {
            EventBus2.getHandler().post(new BlurTask(this, bitmap));
        }
    }
}
