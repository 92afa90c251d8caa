package com.iflytek.readassistant.base.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 包装{@link RequestListener}，把图片 url 设置到 ImageView 的 tag 中
 */
final class DrawableTagListener implements RequestListener {
    final DrawableRequestWrapper owner;
    final RequestListener listener;

    DrawableTagListener(DrawableRequestWrapper owner, RequestListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        // Only ImageViewTarget views are tagged, with model.toString() under img_tag_id, the key
        // into compares; model must be non-null.
        if (target instanceof ImageViewTarget) {
            ((ImageView) ((ImageViewTarget) target).getView())
                    .setTag(R.id.img_tag_id, model.toString());
        }
        // With no inner listener this returns false, so Glide still sets the resource on the
        // target.
        return listener != null && listener.onResourceReady(resource, model, target,
                isFromMemoryCache, isFirstResource);
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // Returning false without an inner listener leaves failure handling to Glide.
        return listener != null && listener.onException(e, model, target, isFirstResource);
    }
}
