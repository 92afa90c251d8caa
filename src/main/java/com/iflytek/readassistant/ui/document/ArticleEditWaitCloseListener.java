/*
 * Dismisses the edit-wait dialog when its close button is clicked. The listener is attached once
 * the message view has been created.
 */
package com.iflytek.readassistant.ui.document;

import android.view.View;

final class ArticleEditWaitCloseListener implements View.OnClickListener {

    final ArticleEditWaitDialog dialog;

    ArticleEditWaitCloseListener(ArticleEditWaitDialog articleEditWaitDialog) {
        dialog = articleEditWaitDialog;
    }

    @Override public final void onClick(View view) {
        dialog.dismiss();
    }
}
