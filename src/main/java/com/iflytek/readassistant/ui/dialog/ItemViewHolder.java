/*
 * Caches the root view, icon and title of one grid item, together with the SubscribeGuideAdapter
 * it belongs to.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * item控件存放容器
 */
final class ItemViewHolder {

    View rootView;
    ImageView icon;
    TextView title;
    
    // 所属适配器
    final SubscribeGuideAdapter adapter;

    ItemViewHolder(SubscribeGuideAdapter adapter) {
        this.adapter = adapter;
    }

}
