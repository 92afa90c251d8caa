/*
 * Applies a rename result to the detail page. The renamed set replaces the activity's field and is
 * handed to the helper presenter. A null result or a missing helper leaves both unchanged.
 */
package com.iflytek.readassistant.ui.document;

import com.iflytek.readassistant.business.data.content.DocumentSet;

final class DocumentSetMoreResultListener implements RenameListener {

    final DocumentSetMoreClickListener listener;

    DocumentSetMoreResultListener(DocumentSetMoreClickListener documentSetMoreClickListener) {
        listener = documentSetMoreClickListener;
    }

    @Override
    public final void onRenamed(DocumentSet documentSet) {
        // 更新文集
        if (documentSet != null && listener.activity.helper != null) {
            listener.activity.documentSet = documentSet;
            // The helper gets the new set so its later work uses the renamed set.
            listener.activity.helper.setDocumentSet(documentSet);
        }
    }
}
