/*
 * Starts the download of a share image, but only when external storage is mounted; otherwise it
 * shows a toast and stops.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;

final class ShareImageLoader implements Runnable {
    final ShareImageLoadCallback parent;

    ShareImageLoader(ShareImageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            ((Activity) this.parent.shareView.getContext()).runOnUiThread(new ShowLoadingRunnable(this));
            RequestManagerWrapper.wrap(Glide.with(this.parent.shareView.getContext())).load(this.parent.imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideBitmapTarget(this));
            return;
        }
        UiUtils.showToast(this.parent.shareView.getContext(), "SD卡不可用");
    }
}
