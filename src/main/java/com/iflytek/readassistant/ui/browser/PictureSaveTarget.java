/*
 * Glide target that writes the loaded image to the "thumb" directory and then schedules a media
 * scan of the new file.
 */
package com.iflytek.readassistant.ui.browser;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.ui.thumb.ThumbFileUtils;

final class PictureSaveTarget extends SimpleTarget {
    final PictureSaveTask parent;

    PictureSaveTarget(PictureSaveTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onResourceReady(Object result, GlideAnimation glideAnimation) {
        // Assumes Glide delivers a GlideDrawable; any other result type would fail this cast.
        GlideDrawable resource = (GlideDrawable) result;
        String saveFolder = NetworkUtils.getDirectory("thumb");
        // The file name is the current time in milliseconds plus an extension, e.g.
        // 1500000000000.gif.
        String name = String.valueOf(System.currentTimeMillis());
        if (resource instanceof GifDrawable) {
            name += ".gif";
            // GIFs are saved as their raw bytes, so the animation is kept.
            byte[] gifData = ((GifDrawable) resource).getData();
            ThumbFileUtils.saveBytes(parent.jsInterface.mContext, gifData, saveFolder, name);
        } else if (resource instanceof GlideBitmapDrawable) {
            name += ".jpg";
            Bitmap bitmap = ((GlideBitmapDrawable) resource).getBitmap();
            // Any other GlideDrawable type matches neither branch and writes no file, yet the scan
            // below is still scheduled.
            ThumbFileUtils.saveBitmap(parent.jsInterface.mContext, bitmap, saveFolder, name);
        }

        // 延迟1秒后，通知文件已保存
        MainHandler.getMainHandler().postDelayed(new ThumbNotifyTask(this, saveFolder, name), 1000);
    }
}
