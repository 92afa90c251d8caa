/*
 * Glide listener for a book cover that decides whether the book title is drawn on the default
 * cover, depending on whether the cover image loaded.
 */
package com.iflytek.readassistant.ui.novel.view;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.NovelItem;

final class CoverLoadListener implements RequestListener {
        final FileDeleteItemView itemView;
        final ItemViewHolder holder;
        final NovelItem file;

        CoverLoadListener(FileDeleteItemView itemView, ItemViewHolder holder, NovelItem file) {
            this.itemView = itemView;
            this.holder = holder;
            this.file = file;
        }

        @Override
        public final boolean onException(Exception exception, Object model, Target target, boolean isFirstResource) {
            UiUtils.setTextOrHide(this.holder.coverPicTitle, this.file.getTitle());
            return false;
        }

        @Override
        public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
                boolean isFirstResource) {
            // 8 is View.GONE: once a real cover image is ready the title text over it is hidden;
            // returning false lets Glide set the image itself.
            this.holder.coverPicTitle.setVisibility(8);
            return false;
        }
    }
