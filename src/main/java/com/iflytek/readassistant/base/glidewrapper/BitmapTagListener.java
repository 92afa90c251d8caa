package com.iflytek.readassistant.base.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 包装{@link RequestListener}，把图片 url 设置到 ImageView 的 Tag 中
 */
final class BitmapTagListener implements RequestListener {
    final BitmapRequestWrapper owner;
    final RequestListener listener;

    BitmapTagListener(BitmapRequestWrapper owner, RequestListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // Returns false when there is no inner listener, so Glide handles the failure itself.
        return listener != null && listener.onException(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        // Only ImageViewTarget views are tagged, under img_tag_id with model.toString(), the same
        // string into compares; model must be non-null.
        if (target instanceof ImageViewTarget) {
            ((ImageView) ((ImageViewTarget) target).getView())
                    .setTag(R.id.img_tag_id, model.toString());
        }
        // Returns false when there is no inner listener, so Glide still delivers the resource to
        // the target.
        return listener != null && listener.onResourceReady(resource, model, target,
                isFromMemoryCache, isFirstResource);
    }
}
