/*
 * Toggles a tapped document in the activity's selection map, using the map as a set, and shows the
 * result as the row's selected state. The activity then updates its buttons; unlike the set list,
 * every row here can be selected.
 */
package com.iflytek.readassistant.ui.article;

import android.view.View;

import com.iflytek.readassistant.business.data.content.DocumentItem;

final class ItemClickListener implements View.OnClickListener {
    final DocumentItemAdapter adapter;
    final DocumentItem item;

    ItemClickListener(DocumentItemAdapter adapter, DocumentItem documentItem) {
        this.adapter = adapter;
        item = documentItem;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.activity.selectedMap.containsKey(item)) {
            adapter.activity.selectedMap.remove(item);
            view.setSelected(false);
        } else {
            adapter.activity.selectedMap.put(item, true);
            view.setSelected(true);
        }
        adapter.activity.updateButtons();
    }
}
