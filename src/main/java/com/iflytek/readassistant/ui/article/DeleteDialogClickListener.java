/*
 * Sends taps on the delete dialog's two buttons, matched by view id, to its delete listener and
 * then dismisses the dialog; any other id is ignored.
 */
package com.iflytek.readassistant.ui.article;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

final class DeleteDialogClickListener implements View.OnClickListener {
    final DocumentSetDeleteDialog dialog;

    DeleteDialogClickListener(DocumentSetDeleteDialog documentSetDeleteDialog) {
        dialog = documentSetDeleteDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_category_btn:
                // The listener is optional; when none is set, a tap only closes the dialog.
                if (dialog.deleteListener != null) {
                    dialog.deleteListener.deleteCategory();
                }
                dialog.dismiss();
                return;
            case R.id.delete_category_and_article_btn:
                if (dialog.deleteListener != null) {
                    dialog.deleteListener.deleteCategoryAndArticles();
                }
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
