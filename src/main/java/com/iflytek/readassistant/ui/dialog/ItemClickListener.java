/*
 * Click handler with two modes chosen by the constructor. The CommonMoreDialog mode forwards the
 * item index and the dialog data to the dialog's callback, then dismisses. The subscribe-guide
 * mode, which has no dialog, flips an item's subscribed flag and its row's selected state, then
 * notifies the adapter's listener.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

/**
 * Reports which item was tapped, then closes the dialog.
 * 新手引导 -- 获取更多item点击事件
 */
final class ItemClickListener implements View.OnClickListener {
    final int index;
    final CommonMoreDialog dialog;
    final SubscribeInfo item;
    final ItemViewHolder holder;
    final SubscribeGuideAdapter adapter;

    ItemClickListener(CommonMoreDialog dialog, int position) {
        this.dialog = dialog;
        this.index = position;
        this.item = null;
        this.holder = null;
        this.adapter = null;
    }

    ItemClickListener(SubscribeGuideAdapter adapter, ItemViewHolder holder, SubscribeInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.index = -1;
        this.dialog = null;
    }

    @Override
    public final void onClick(View view) {
        // dialog is null only when the adapter constructor was used.
        if (dialog == null) {
            // Selection is set from the old flag before the flag flips, e.g. isSubed false selects
            // the row and marks the item subscribed.
            holder.rootView.setSelected(!item.isSubed());
            item.setSubed(!item.isSubed());
            SelectionListener listener = adapter.listener;
            if (listener != null) {
                listener.onSelectionChanged();
            }
            return;
        }
        dialog.callback.onItemClick(this.index, view, dialog.data);
        dialog.dismiss();
    }
}
