/*
 * Forwards a child view's long press to an ItemLongClickListener, passing the adapter's item at
 * the stored position and the pressed view's id. The listener's return value decides whether the
 * press is consumed.
 */
package com.iflytek.readassistant.ui.deferred.adapter;

import android.view.View;

final class LongClickForwarder implements View.OnLongClickListener {

	final ItemLongClickListener listener;
	final MultiTypeAdapter adapter;
	final int position;
	final int viewType;
	final View itemView;

	LongClickForwarder(MultiTypeAdapter adapter, ItemLongClickListener listener, int position, int viewType, View itemView) {
		this.adapter = adapter;
		this.listener = listener;
		this.position = position;
		this.viewType = viewType;
		this.itemView = itemView;
	}

	@Override
	public final boolean onLongClick(View view) {
		return listener.onItemLongClick(adapter.get(position), view.getId());
	}
}
