/*
 * Dismisses the edit-wait dialog when it is cancelled, for example with the back key. A cancel
 * therefore ends in the same dismiss call as the close button.
 */
package com.iflytek.readassistant.ui.document;

import android.content.DialogInterface;

final class ArticleEditWaitCancelListener implements DialogInterface.OnCancelListener {

    final ArticleEditWaitDialog dialog;

    ArticleEditWaitCancelListener(ArticleEditWaitDialog articleEditWaitDialog) {
        dialog = articleEditWaitDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
