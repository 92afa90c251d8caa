package com.iflytek.readassistant.base.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 包装{@link RequestListener}，把图片 url 设置到 ImageView 的 tag 中
 */
final class DrawableTypeTagListener implements RequestListener {
    final DrawableTypeWrapper owner;
    /**
     * Always null, so both callbacks return false and this listener only records the tag.
     */
    final RequestListener listener = null;

    DrawableTypeTagListener(DrawableTypeWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        // Only ImageViewTarget views are tagged, with model.toString() under img_tag_id; model
        // must be non-null.
        if (target instanceof ImageViewTarget) {
            ((ImageView) ((ImageViewTarget) target).getView())
                    .setTag(R.id.img_tag_id, model.toString());
        }
        return listener != null && listener.onResourceReady(resource, model, target,
                isFromMemoryCache, isFirstResource);
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide.
        return listener != null && listener.onException(e, model, target, isFirstResource);
    }
}
