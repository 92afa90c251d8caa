/*
 * Carries a set made in the create flow back into the choose dialog. The set becomes both the name
 * to highlight and the pending choice, and the list is rebuilt so its row shows as chosen. A null
 * result or a cancel changes nothing.
 */
package com.iflytek.readassistant.ui.document;

import com.iflytek.readassistant.business.data.content.DocumentSet;

/**
 * 转发回调结果
 */
final class DocumentSetChooseResultCallback implements DocumentSetCreateCallback {
    final DocumentSetChooseCreateListener listener;

    DocumentSetChooseResultCallback(DocumentSetChooseCreateListener documentSetChooseCreateListener) {
        listener = documentSetChooseCreateListener;
    }

    @Override
    public final void onSelected(DocumentSet category) {
        // 设置分类
        if (category != null) {
            listener.dialog.selectedName = category.getName();
            listener.dialog.selectedDocumentSet = category;
            // The refresh has to come after selectedName is set, because refreshList reads it to
            // pick the chosen row.
            listener.dialog.refreshList();
        }
    }

    @Override
    public final void onCancel() {
        // do nothing
    }
}
