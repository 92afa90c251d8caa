/*
 * Click handler for the save dialog's confirm button that forwards the click to the dialog's
 * callback.
 */
package com.iflytek.readassistant.ui.thumb;

import android.view.View;

/**
 * 确认保存图片时的监听器
 * 
 */
final class ThumbSaveConfirmListener implements View.OnClickListener {

    // 宿主
    final ThumbSaveDialog dialog;

    /**
     * Keeps the host dialog, so the callback is read when the click happens rather than when the
     * listener is built.
     */
    ThumbSaveConfirmListener(ThumbSaveDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Asks the callback to save, then closes the dialog; without a callback it only closes.
     */
    @Override
    public final void onClick(View view) {
        if (dialog.callback != null) {
            dialog.callback.onSaveRequested();
        }
        dialog.dismiss();
    }
}
