/*
 * Receives the cover image for a link share and turns it into the share thumbnail. The cover, or
 * Glide's error drawable when loading fails, is merged with a play icon. The result is passed to
 * the share view together with the title, summary, link and target index. Both paths clear the
 * loading state first.
 */
package com.iflytek.readassistant.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.base.util.BitmapUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;

final class ShareBitmapTarget extends SimpleTarget {
    final ShareUrlCallback parent;
    final String shareUrl;

    ShareBitmapTarget(ShareUrlCallback parent, String shareUrl) {
        this.parent = parent;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onResourceReady(Object obj, GlideAnimation glideAnimation) {
        Bitmap resource = (Bitmap) obj;
        Logger.debug("ShareView", "onResourceReady()");
        this.parent.shareView.setLoading(false);
        // The play icon is decoded fresh on each callback and recycled right after mergeShareIcon
        // returns, so the merge must finish using it synchronously.
        Bitmap playIcon = BitmapFactory.decodeResource(this.parent.shareView.getResources(), R.drawable.ra_ic_share_play);
        this.parent.shareView.shareWithImage(this.parent.title, this.parent.summary, ShareView.mergeShareIcon(resource, playIcon), this.shareUrl, this.parent.index);
        playIcon.recycle();
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        Logger.debug("ShareView", "onLoadFailed() e = " + e);
        this.parent.shareView.setLoading(false);
        Bitmap playIcon = BitmapFactory.decodeResource(this.parent.shareView.getResources(), R.drawable.ra_ic_share_play);
        // On failure the error drawable set on the request is used, so the share still goes out
        // with a fallback thumbnail.
        Bitmap mergedBitmap = ShareView.mergeShareIcon(BitmapUtils.drawableToBitmap(errorDrawable), playIcon);
        this.parent.shareView.shareWithImage(this.parent.title, this.parent.summary, mergedBitmap, this.shareUrl, this.parent.index);
        playIcon.recycle();
    }
}
