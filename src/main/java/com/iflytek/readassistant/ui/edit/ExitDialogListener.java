/*
 * Exit-confirmation callback that finishes the edit activity whenever the dialog asks whether it
 * may dismiss, then returns the base answer.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.readassistant.ui.dialog.DialogCallback;

/**
 * 退出Dialog回调
 */
final class ExitDialogListener extends DialogCallback {

    final ArticleEditActivity activity;

    ExitDialogListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canDismiss() {
        activity.finish();
        return super.canDismiss();
    }
}
