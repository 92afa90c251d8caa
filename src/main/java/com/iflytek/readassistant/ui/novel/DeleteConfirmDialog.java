/*
 * Dialog callback whose dismiss check deletes the given documents, shows a success toast and
 * finishes the delete activity, then returns whatever the base class decides about closing the
 * dialog.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.ui.dialog.DialogCallback;

import java.util.List;

final class DeleteConfirmDialog extends DialogCallback {
    final FileDocDeleteActivity activity;
    final List documents;

    DeleteConfirmDialog(FileDocDeleteActivity fileDocDeleteActivity, List list) {
        super();
        activity = fileDocDeleteActivity;
        documents = list;
    }

    @Override
    public final boolean canDismiss() {
        FileDocDeleteActivity.deleteDocuments(activity, documents);
        activity.showToast("删除成功");
        activity.finish();
        return super.canDismiss();
    }
}
