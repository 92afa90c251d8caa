/*
 * Holds text, listeners and options in package-visible fields, then build creates a
 * CommonNewsDialog and pushes each value into it through its setters. dismiss acts on the last
 * dialog built.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * <p>
 * 说明：创建通用新闻样式弹框
 *
 */
public final class DialogBuilder {
    String title, content, cancelText, confirmText;
    View.OnClickListener cancelListener, confirmListener;
    /**
     * -1 means no custom colour, so build skips setConfirmTextColor.
     */
    int confirmTextColor = -1;
    private boolean cancelable;
    private CommonNewsDialog dialog;

    public final CommonNewsDialog build(Context context) {
        dialog = new CommonNewsDialog(context);
        dialog.setTitle(title);
        dialog.setContent(content);
        if (confirmTextColor != -1) {
            dialog.setConfirmTextColor(confirmTextColor);
        }
        dialog.setCancelButton(cancelText, cancelListener);
        dialog.setConfirmButton(confirmText, confirmListener);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public final DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Valid only after build; it closes the most recently built dialog.
     */
    public final void dismiss() {
        this.dialog.dismiss();
    }
}
