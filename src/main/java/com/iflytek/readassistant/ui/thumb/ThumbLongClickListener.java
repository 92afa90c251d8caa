/*
 * Long-press handler for the picture: a press on the photo view opens a fresh ThumbSaveDialog
 * wired to the item view's save callback.
 */
package com.iflytek.readassistant.ui.thumb;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 目前只支持长按图片
 * 
 */
final class ThumbLongClickListener implements View.OnLongClickListener {

    // 宿主
    final ThumbSingleItemView itemView;

    ThumbLongClickListener(ThumbSingleItemView view) {
        itemView = view;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.news_thumb_picture:
                showSavePicDialog();
                break;
            default:
                break;
        }

        // Returns true for every view, so the long press is consumed even when no dialog opens.
        return true;
    }

    /**
     * 显示保存图片配置界面
     */
    private void showSavePicDialog() {
        Logger.d("ThumbSingleItemView", "showSavePicDialog()");
        // Each press replaces the item view's reference, so dismissSaveDialog only reaches the
        // latest dialog.
        itemView.saveDialog = new ThumbSaveDialog(itemView.getContext());
        itemView.saveDialog.setCallback(itemView.saveDialogCallback);
        itemView.saveDialog.show();
    }
}
