/*
 * Glide target for the share image download. A ready bitmap is handed to the share view to be
 * saved for the target at the stored position. A failure clears the loading state and shows a
 * toast.
 */
package com.iflytek.readassistant.ui.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.core.util.Logger;

final class GlideBitmapTarget extends SimpleTarget {
    final ShareImageLoader parent;

    GlideBitmapTarget(ShareImageLoader parent) {
        this.parent = parent;
    }

    @Override
    public final void onResourceReady(Object obj, GlideAnimation glideAnimation) {
        // The request is built with asBitmap(), so the resource arrives as a Bitmap.
        Bitmap bitmap = (Bitmap) obj;
        this.parent.parent.shareView.saveShareImage(bitmap, this.parent.parent.position);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable drawable) {
        Logger.debug("ShareView", "onLoadFailed() e = " + e);
        this.parent.parent.shareView.setLoading(false);
        this.parent.parent.shareView.showToast("图片下载失败");
        super.onLoadFailed(e, drawable);
    }
}
