/*
 * Handles a click on one row of the choose list. The clicked set becomes the only chosen one, it
 * is reported to the adapter's listener, and the list is redrawn.
 */
package com.iflytek.readassistant.ui.document;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;

/**
 * 点击选择某个选项
 * 仅仅做选择，不做提交
 */
final class DocumentSetChooseClickListener implements View.OnClickListener {
    final DocumentSetChooseAdapter adapter;
    final ContentListItem item;

    DocumentSetChooseClickListener(DocumentSetChooseAdapter documentSetChooseAdapter, ContentListItem contentListItem) {
        adapter = documentSetChooseAdapter;
        item = contentListItem;
    }

    @Override
    public final void onClick(View view) {
        // Nothing changes when there is no listener or no data, so the chosen flag and the
        // reported set never disagree.
        if (adapter.listener != null && item.data != null) {
            // 设置选中标记
            adapter.clearSelection();

            ((DocumentSet)item.data).setCurrentChoose(true);

            adapter.listener.onDocumentSetSelected((DocumentSet)item.data);
            // Rows are rebound after the flags change, so the old row loses its chosen state and
            // the new row shows it.
            adapter.notifyDataSetChanged();
        }
    }
}
