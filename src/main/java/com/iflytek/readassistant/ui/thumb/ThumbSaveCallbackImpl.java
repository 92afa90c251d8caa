/*
 * Turns a save request from the dialog into a savePicture call on the item view that created this
 * callback.
 */
package com.iflytek.readassistant.ui.thumb;

/**
 * "保存图片"回调
 * 
 */
final class ThumbSaveCallbackImpl implements ThumbSaveCallback {

    // 宿主
    final ThumbSingleItemView itemView;

    ThumbSaveCallbackImpl(ThumbSingleItemView view) {
        this.itemView = view;
    }

    @Override
    public final void onSaveRequested() {
        itemView.savePicture();
    }
}
