/*
 * Toggles a tapped document set in the activity's selection map, shows the result as the row's
 * selected state, then has the activity update its buttons; taps on default sets do nothing.
 */
package com.iflytek.readassistant.ui.article;

import android.view.View;

import com.iflytek.readassistant.business.data.content.DocumentSet;

final class DocumentSetItemClickListener implements View.OnClickListener {
    final DocumentSet item;
    final DocumentSetAdapter adapter;

    DocumentSetItemClickListener(DocumentSetAdapter adapter, DocumentSet documentSet) {
        this.adapter = adapter;
        item = documentSet;
    }

    @Override
    public final void onClick(View view) {
        if (!DocumentSetManagerActivity.isDefaultDocumentSet(item.getId())) {
            if (adapter.activity.selectedMap.containsKey(item)) {
                adapter.activity.selectedMap.remove(item);
                view.setSelected(false);
            } else {
                // The map works as a set; only its keys are checked.
                adapter.activity.selectedMap.put(item, true);
                view.setSelected(true);
            }
            adapter.activity.updateButtons();
        }
    }
}
