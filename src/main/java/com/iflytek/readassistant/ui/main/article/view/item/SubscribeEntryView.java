/*
 * Row with two subscription entry buttons inflated from its own layout; both share one
 * SubscribeEntryClickListener, which tells them apart by view id.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.lazyreader.R;

/***
 * [ 订阅入口View，包括用户订阅和更多订阅两个按钮 ]
 */
public final class SubscribeEntryView extends FrameLayout
{
    private View userEntry;
    private View moreEntry;

    /**
     * btn的点击事件监听器
     */
    private View.OnClickListener clickListener = new SubscribeEntryClickListener(this);

    public SubscribeEntryView(@NonNull Context context)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_subscribe_entry, this);
        userEntry = this.findViewById(R.id.btn_sub_entry_user);
        moreEntry = this.findViewById(R.id.btn_sub_entry_more);
        userEntry.setOnClickListener(clickListener);
        moreEntry.setOnClickListener(clickListener);
    }
}
