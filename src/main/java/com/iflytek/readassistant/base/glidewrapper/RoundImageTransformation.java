package com.iflytek.readassistant.base.glidewrapper;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.base.cache.UiUtils;

/**
 * 圆形图片变换
 */

public final class RoundImageTransformation extends BitmapTransformation {

    /**
     * Instantiates a new Glide round transform.
     *
     * @param context the context
     */
    public RoundImageTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {
        // Ignores the pool and outWidth/outHeight; the circle comes from the source bitmap alone.
        return UiUtils.toCircleBitmap(toTransform);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys, so it must stay unique among transformations and
        // change whenever the output changes.
        return "round-img";
    }
}
