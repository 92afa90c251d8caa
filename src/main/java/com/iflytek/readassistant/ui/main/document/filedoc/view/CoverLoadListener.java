/*
 * Glide request listener for one item's cover. If loading fails, it shows the document title as
 * text over the cover; when an image is ready, it hides that text. Both methods return false, so
 * Glide still applies its own result, the error drawable or the loaded image.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.base.cache.UiUtils;

/**
 * 图片加载监听
 */
 final class CoverLoadListener implements RequestListener {
    final  FileDocItemView itemView;
    final  FileDocItemHolder holder;

    CoverLoadListener(FileDocItemView fileDocItemView, FileDocItemHolder fileDocItemHolder) {
        itemView = fileDocItemView;
        holder = fileDocItemHolder;
    }

    @Override
    public final boolean onException(Exception e, Object model, Target target,
                               boolean isFirstResource) {
        // The title is read from the item view when the callback fires, so it is the document
        // bound at that moment.
        UiUtils.setTextOrHide(holder.coverTitle,
                itemView.document.getTitle());
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model,
                                   Target target, boolean isFromMemoryCache,
                                   boolean isFirstResource) {
        holder.coverTitle.setVisibility(View.GONE);
        return false;
    }
}
