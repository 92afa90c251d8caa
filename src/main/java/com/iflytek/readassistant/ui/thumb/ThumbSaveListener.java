/*
 * Glide listener for the save load started in savePicture. A failure logs the exception and shows
 * a toast, while success only logs. Both return false, so Glide still goes on to GlideSaveTarget.
 * Success here means the image loaded, not that the file was written, because the write happens
 * afterwards on a pool thread.
 */
package com.iflytek.readassistant.ui.thumb;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;

/**
 * 图片保存监听器
 * 
 */
final class ThumbSaveListener implements RequestListener {

    // 宿主
    final ThumbSingleItemView itemView;

    ThumbSaveListener(ThumbSingleItemView view) {
        this.itemView = view;
    }

    @Override
    public final boolean onException(Exception e, Object o, Target target, boolean b) {
        Logger.e("ThumbSingleItemView", "onException()| save pic failed", e);
        UiUtils.showToast(itemView.getContext(), "\u4fdd\u5b58\u5931\u8d25");
        return false;
    }

    @Override
    public final boolean onResourceReady(Object o, Object o2, Target target, boolean b,
                                         boolean b2) {
        Logger.d("ThumbSingleItemView", "onResourceReady()| save pic success");
        return false;
    }
}
