/*
 * Stores a row click as the choose dialog's pending selection, which is only reported onward on
 * positive click. A null choice leaves the previous selection in place.
 */
package com.iflytek.readassistant.ui.document;

import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.ui.document.listener.DocumentSetSelectListener;

final class DocumentSetChooseDefaultListener implements DocumentSetSelectListener {

    final DocumentSetChooseDialog dialog;

    DocumentSetChooseDefaultListener(DocumentSetChooseDialog documentSetChooseDialog) {
        dialog = documentSetChooseDialog;
    }

    @Override
    public final void onDocumentSetSelected(DocumentSet category) {
        if (category != null) {
            dialog.selectedDocumentSet = category;
        }
    }
}
