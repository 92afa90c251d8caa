/*
 * Callback passed when a hot-column article is added to the document list; it keeps its adapter
 * and does nothing when a document is selected.
 */
package com.iflytek.readassistant.ui.column.hot;

import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.ui.document.handler.DocumentCallback;

final class ColumnHotDocumentCallback implements DocumentCallback{
    final ColumnHotArticleContentAdapter adapter;

    ColumnHotDocumentCallback(ColumnHotArticleContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDocumentSelected(DocumentItem item) {
    }
}
