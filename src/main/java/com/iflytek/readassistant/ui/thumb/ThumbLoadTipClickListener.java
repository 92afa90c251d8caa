/*
 * Closes the preview through the item view's page callback when the load-failure tip is clicked.
 * The view id is checked, so a click on any other view does nothing. Nothing happens while no
 * callback is set.
 */
package com.iflytek.readassistant.ui.thumb;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 加载提示文字点击事件监听器
 * 
 */
final class ThumbLoadTipClickListener implements View.OnClickListener {

    // 宿主
    final ThumbSingleItemView itemView;

    ThumbLoadTipClickListener(ThumbSingleItemView view) {
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_thumb_text_load_tip:
                // 图片加载失败后点击关闭页面
                if (null != itemView.callback) {
                    itemView.callback.onCloseRequested();
                }
                break;
            default:
                break;
        }

    }
}
