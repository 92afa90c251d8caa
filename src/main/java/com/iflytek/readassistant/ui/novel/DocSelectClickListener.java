package com.iflytek.readassistant.ui.novel;

import android.view.View;

/**
 * Toggles one scan-list item's check box, keeping the view's selected state, the item's checked
 * flag and the fragment's selectedCount in step, then refreshes the read button text.
 */
final class DocSelectClickListener implements View.OnClickListener {
	final LocalDocAdapter adapter;
	final DocItem item;

	DocSelectClickListener(LocalDocAdapter localDocAdapter, DocItem docItem) {
		adapter = localDocAdapter;
		item = docItem;
	}

	@Override
	public final void onClick(View view) {
		if (view.isSelected()) {
			view.setSelected(false);
			item.checked = false;
			adapter.fragment.selectedCount--;
		} else {
			view.setSelected(true);
			item.checked = true;
			adapter.fragment.selectedCount++;
		}
		adapter.fragment.updateReadButtonText();
	}
}
