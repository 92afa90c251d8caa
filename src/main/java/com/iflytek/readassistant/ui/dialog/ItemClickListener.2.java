package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

/**
 * 新手引导 -- 获取更多item点击事件
 */
final class ItemClickListener implements View.OnClickListener {

    final SubscribeInfo item;
    final ItemViewHolder holder;
    final SubscribeGuideAdapter adapter;
    
    ItemClickListener(SubscribeGuideAdapter adapter, ItemViewHolder holder, SubscribeInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The view takes the negated old flag before the flag flips, so both end in the same new
        // state.
        holder.rootView.setSelected(!item.isSubed());
        item.setSubed(!item.isSubed());
        // Read at click time, so a listener set after binding is still notified.
        SelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }
}
