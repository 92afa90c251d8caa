/*
 * Shared click listener for a row's root, play controller and add-to-list button. It forwards the
 * clicked view's id and the bound document to the row's item listener, and does nothing while no
 * listener is set.
 */
package com.iflytek.readassistant.ui.history;

import android.view.View;

import com.iflytek.readassistant.business.data.content.PlayListItem;

/**
 * item内各控件点击事件监听。
 */
final class ItemViewClickListener implements View.OnClickListener {
	final ReadHistoryItemView itemView;
	private PlayListItem document;

	public ItemViewClickListener(ReadHistoryItemView readHistoryItemView,
			PlayListItem document) {
		super();
		this.itemView = readHistoryItemView;
		this.document = document;
	}

	@Override
	public final void onClick(View view) {
		if (null != itemView.itemListener) {
			itemView.itemListener.onComponentClicked(itemView, view.getId(), document, null);
		}
	}
}
