/*
 * Writes a downloaded bitmap to the share storage directory, named by the current millisecond
 * timestamp, then shares that file through the adapter for the chosen target. The listener is told
 * the share is done and the pending share state is cleared, whether or not an adapter was found.
 * The loading state is hidden last, on the UI thread.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.graphics.Bitmap;

import com.iflytek.common.base.util.BitmapUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.share.ShareManager;
import com.iflytek.readassistant.base.share.adapter.ShareAdapter;
import com.iflytek.readassistant.base.share.model.ImageContent;
import com.iflytek.readassistant.base.share.model.ShareActivityInfo;

import java.io.File;

final class ShareImageSaveTask implements Runnable {
    final Bitmap bitmap;
    final int position;
    final ShareView shareView;

    ShareImageSaveTask(ShareView shareView, Bitmap bitmap, int position) {
        this.shareView = shareView;
        this.bitmap = bitmap;
        this.position = position;
    }

    @Override
    public final void run() {
        String savePath = NetworkUtils.getStoragePath("share");
        // The directory must exist before saveBitmap writes into it.
        FileCacheUtils.prepareDirectory(savePath);
        String publicPath = NetworkUtils.getStoragePath("share");
        // The current time in milliseconds is the file name, so two saves in the same millisecond
        // get the same name.
        String fileName = "" + System.currentTimeMillis();
        BitmapUtils.saveBitmap(this.bitmap, savePath, fileName);
        String fullPath = publicPath + File.separator + fileName;
        Logger.debug("ShareView", "run() publicCachePath = " + fullPath);
        ImageContent content = new ImageContent();
        content.setImagePath(fullPath);
        ShareActivityInfo info = (ShareActivityInfo) this.shareView.shareTargets.get(this.position);
        ShareAdapter adapter = this.shareView.handlerProvider.getAdapter2(info);
        // A target with no adapter is skipped without notice, yet the done callback and the
        // cleanup below still run.
        if (adapter != null) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("ShareView", "onItemClick(), adapter id = '" + adapter.getAdapterName() + "'");
            }
            adapter.share(this.shareView.getContext(), content, info);
        }
        if (this.shareView.shareListener != null) {
            this.shareView.shareListener.onShareDone();
        }
        ShareManager.getInstance().clearPending();
        ((Activity) this.shareView.getContext()).runOnUiThread(new HideLoadingRunnable(this));
    }
}
