/*
 * Opens a rename dialog for the detail page's current set when the title's right button is
 * clicked, and the result comes back through DocumentSetMoreResultListener. The set is read from
 * the activity at click time, so a set renamed earlier is the one passed.
 */
package com.iflytek.readassistant.ui.document;

import android.view.View;

/**
 * 点击编辑
 */

final class DocumentSetMoreClickListener implements View.OnClickListener {

    final DocumentSetDetailActivity activity;

    DocumentSetMoreClickListener(DocumentSetDetailActivity documentSetDetailActivity) {
        activity = documentSetDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        // 编辑dialog
        DocumentSetRenameDialog dialog = new DocumentSetRenameDialog(activity);
        // 设置听单
        dialog.setDocumentSet(activity.documentSet);
        // 添加监听
        dialog.setRenameListener(new DocumentSetMoreResultListener(this));
        // 显示
        dialog.show();
    }
}
