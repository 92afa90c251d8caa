/*
 * Glide listener for one novel's cover image. If loading fails, the novel's title is passed to
 * UiUtils.setTextOrHide for the cover title view. When an image arrives, that view is hidden with
 * GONE (8).
 */
package com.iflytek.readassistant.ui.search.item;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;

final class NovelCoverLoadListener implements RequestListener {
    final NovelItemView itemView;
    final NovelItem novel;

    NovelCoverLoadListener(NovelItemView view, NovelItem novel) {
        this.itemView = view;
        this.novel = novel;
    }

    @Override
    public final boolean onException(Exception exception, Object model, Target target, boolean isFirstResource) {
        UiUtils.setTextOrHide(this.itemView.coverTitleView, this.novel.getTitle());
        // Returning false leaves Glide's own failure handling in place.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.itemView.coverTitleView.setVisibility(8);
        return false;
    }
}
