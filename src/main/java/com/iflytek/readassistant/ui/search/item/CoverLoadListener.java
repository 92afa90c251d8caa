/*
 * Glide callback for the cover of one local novel row that decides whether the text title over the
 * cover is needed. When the image fails to load it hands the novel's title to
 * UiUtils.setTextOrHide for the overlay, and when the image arrives it hides the overlay.
 */
package com.iflytek.readassistant.ui.search.item;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;

final class CoverLoadListener implements RequestListener {
    final LocalNovelSearchItemView itemView;
    final ItemViewHolder holder;
    final NovelItem novelItem;

    CoverLoadListener(LocalNovelSearchItemView itemView, ItemViewHolder holder, NovelItem novelItem) {
        this.itemView = itemView;
        this.holder = holder;
        this.novelItem = novelItem;
    }

    /**
     * Returning false lets Glide carry on and show the error drawable set on the request.
     */
    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        UiUtils.setTextOrHide(holder.coverTitle, novelItem.getTitle());
        return false;
    }

    /**
     * Returning false lets Glide put the loaded image into the target itself.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.coverTitle.setVisibility(View.GONE);
        return false;
    }
}
