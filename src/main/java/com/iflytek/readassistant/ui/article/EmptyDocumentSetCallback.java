/*
 * Rename callback whose handler does nothing with the renamed set, so a rename causes no list
 * refresh from here.
 */
package com.iflytek.readassistant.ui.article;

import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.ui.document.RenameListener;

final class EmptyDocumentSetCallback implements RenameListener {
    final DocumentSetMoreClickListener owner;

    EmptyDocumentSetCallback(DocumentSetMoreClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onRenamed(DocumentSet documentSet) {
    }
}
