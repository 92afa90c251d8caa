/*
 * Forwards a child view's click to an ItemClickListener. It passes the row's root view, the
 * clicked view's id, and the adapter's item at the stored position, which is read at click time.
 */
package com.iflytek.readassistant.ui.deferred.adapter;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {

    final ItemClickListener listener;
    final MultiTypeAdapter adapter;
    final int position;
    final int viewType;
    final View itemView;

    ClickForwarder(MultiTypeAdapter adapter, ItemClickListener listener, int position, int viewType, View itemView) {
        this.adapter = adapter;
        this.listener = listener;
        this.position = position;
        this.viewType = viewType;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(itemView, adapter.get(position), view.getId());
    }

}
