/*
 * Internal show listener of DocumentSetEditDialog: when the dialog appears it opens the soft
 * keyboard on the name field, then forwards the event to any listener the caller registered.
 */
package com.iflytek.readassistant.ui.document;

import android.content.DialogInterface;

import com.iflytek.readassistant.base.cache.UiUtils;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final DocumentSetEditDialog owner;

    DialogShowListener(DocumentSetEditDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        UiUtils.showKeyboard(owner.context, owner.editText);
        // 解除对外部监听器的屏蔽，对外抛出事件
        if (owner.showListener != null) {
            owner.showListener.onShow(dialog);
        }
    }
}
