/*
 * Saves the image that Glide delivers for a save request into the "thumb" storage directory and
 * then schedules a media scan for it. Animated GIF drawables are written as raw bytes with a .gif
 * suffix, and bitmap drawables are written as a Bitmap with a .jpg suffix. Both writes go through
 * ThumbFileUtils, which runs them on a pool thread. The scan is then posted to the main handler
 * with a 1000 ms delay as a MediaScanRunnable that carries the same directory and name.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.MainHandler;

final class GlideSaveTarget extends SimpleTarget {

    // 宿主
    final ThumbSingleItemView itemView;
    // 上下文
    final Context context;

    GlideSaveTarget(ThumbSingleItemView view, Context context) {
        super();
        this.itemView = view;
        this.context = context;
    }

    @Override
    public final void onResourceReady(Object object, GlideAnimation glideAnimation) {
        // Glide passes the resource as an Object, and this cast expects the GlideDrawable that the
        // savePicture request produces.
        GlideDrawable drawable = (GlideDrawable) object;

        // 参数
        String filePath = NetworkUtils.getStorageDir("thumb");
        // The name is the current time in milliseconds, so a clock value of 1234 gives "1234.gif"
        // or "1234.jpg". Two saves in the same millisecond would get the same name.
        String fileName = String.valueOf(System.currentTimeMillis());
        // The GIF check comes first. A drawable that is neither a GIF nor a bitmap writes nothing,
        // but the scan below is still scheduled.
        if (drawable instanceof GifDrawable) {
            fileName += ".gif";
            byte[] data = ((GifDrawable) drawable).getData();
            ThumbFileUtils.saveBytes(context, data, filePath, fileName);
        } else if (drawable instanceof GlideBitmapDrawable) {
            fileName += ".jpg";
            Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
            ThumbFileUtils.saveBitmap(context, bitmap, filePath, fileName);
        }

        // 延时通知媒体库扫描新文件
        MainHandler.getMainHandler().postDelayed(new MediaScanRunnable(this, filePath, fileName),
                1000);
    }
}
