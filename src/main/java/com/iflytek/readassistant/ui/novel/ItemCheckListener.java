/*
 * Toggles one explorer row's check. The clicked view's selected state flips, and the row's map in
 * the adapter owner's entries gets isChecked. selectedCount moves by exactly one, and the add
 * button is refreshed.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import java.util.Map;

final class ItemCheckListener implements View.OnClickListener {
    final ExplorerAdapter owner;
    final int position;

    ItemCheckListener(ExplorerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The view's selected state, not the map, decides which way the toggle goes.
        if (v.isSelected()) {
            v.setSelected(false);
            ((Map) owner.owner.entries.get(position)).put("isChecked", false);
            owner.owner.selectedCount--;
        } else {
            v.setSelected(true);
            ((Map) owner.owner.entries.get(position)).put("isChecked", true);
            owner.owner.selectedCount++;
        }
        owner.owner.updateAddButton();
    }
}
