/*
 * Closes its dialog when the negative button is clicked, without touching the dialog's save
 * callback.
 */
package com.iflytek.readassistant.ui.thumb;

import android.view.View;

/**
 * 不保存图片时的监听器
 * 
 */
final class ThumbSaveDialogDismissListener implements View.OnClickListener {

    // 宿主
    final ThumbSaveDialog dialog;

    ThumbSaveDialogDismissListener(ThumbSaveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
