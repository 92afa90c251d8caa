/*
 * Opens a rename dialog for the tapped row's set, with a rename callback that does nothing, and
 * records a statistics event on each tap.
 */
package com.iflytek.readassistant.ui.article;

import android.view.View;

import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.document.DocumentSetRenameDialog;

final class DocumentSetMoreClickListener implements View.OnClickListener {
    final DocumentSet item;
    final DocumentSetAdapter adapter;

    DocumentSetMoreClickListener(DocumentSetAdapter adapter, DocumentSet documentSet) {
        this.adapter = adapter;
        item = documentSet;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is built for every tap, using the activity as its context.
        DocumentSetRenameDialog dialog = new DocumentSetRenameDialog(adapter.activity);
        dialog.setDocumentSet(item);
        dialog.setRenameListener(new EmptyDocumentSetCallback(this));
        dialog.show();
        DataStatisticsHelper.recordOpEvent("FT01045");
    }
}
