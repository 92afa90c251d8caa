/*
 * Receives the Glide bitmap load for a DocumentSetInfoView cover. A usable bitmap goes to the work
 * handler for scaling in CoverProcessTask, which then posts a CoverDrawTask back to the main
 * handler to draw it. A null or recycled bitmap falls back to the default cover, and a failed load
 * shows Glide's error drawable.
 */
package com.iflytek.readassistant.ui.document.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 封面图片目标回调。
 */
final class CoverImageTarget extends SimpleTarget {

    final DocumentSetInfoView infoView;

    CoverImageTarget(DocumentSetInfoView view) {
        this.infoView = view;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null && !bitmap.isRecycled()) {
            EventBus2.getWorkHandler().post(new CoverProcessTask(this, bitmap));
        } else {
            infoView.coverView.setImageResource(R.drawable.ra_ic_document_set_default);
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        infoView.coverView.setImageDrawable(errorDrawable);
    }
}
