/*
 * Glide listener for the display load started in ThumbSingleItemView.bindData. Both outcomes stop
 * the spinner, hide the progress view and record loadState. A failure logs the exception, shows
 * the tip text (clicking it closes the page) and sets state 2. It returns true, so Glide treats
 * the failure as handled and sets no error placeholder. Success sets state 3 and returns false, so
 * Glide still puts the image into the photo view.
 */
package com.iflytek.readassistant.ui.thumb;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.common.core.util.Logger;

/**
 * 图片加载监听器
 * 
 */
final class ThumbLoadListener implements RequestListener {

    // 宿主
    final ThumbSingleItemView itemView;

    ThumbLoadListener(ThumbSingleItemView view) {
        this.itemView = view;
    }

    @Override
    public final boolean onException(Exception e, Object o, Target target, boolean b) {
        Logger.e("ThumbSingleItemView", "onException()| show pic failed", e);
        // 关闭加载动画
        itemView.setLoadingAnimation(false);
        // 显示图片加载失败文字提示
        itemView.loadTipView.setVisibility(View.VISIBLE);
        // 关闭图片加载进度
        itemView.loadProgressView.setVisibility(View.GONE);
        itemView.loadState = 2;
        return true;
    }

    @Override
    public final boolean onResourceReady(Object o, Object o2, Target target, boolean b,
                                         boolean b2) {
        Logger.d("ThumbSingleItemView", "onException()| show pic success");
        // 关闭加载动画
        itemView.setLoadingAnimation(false);
        // 不显示文字提示
        itemView.loadTipView.setVisibility(View.GONE);
        // 关闭图片加载进度
        itemView.loadProgressView.setVisibility(View.GONE);
        itemView.loadState = 3;
        return false;
    }
}
