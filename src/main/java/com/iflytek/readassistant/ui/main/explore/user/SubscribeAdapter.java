/*
 * Backs the user subscription list with SubscribeInfo items and renders each as a
 * SubscribeInfoView in the user-subscription style. The list is kept by reference, so the
 * presenter can append to it and then call notifyDataSetChanged to show the new rows.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.explore.hot.HotItemStyle;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeInfoView;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

public final class SubscribeAdapter extends BaseAdapter {
    private Context context;
    private List<SubscribeInfo> items;

    public SubscribeAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List<SubscribeInfo> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        // Until setItems is called the adapter reports zero rows, so the list asks for no items.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are simply positions, so they are not stable when rows are inserted.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        SubscribeInfo item = this.items.get(i);
        // Recycled views are reused as SubscribeInfoView, so the style, action callback and skin
        // are applied again on every call, because the view may have shown another row before.
        if (view == null) {
            view = new SubscribeInfoView(this.context, R.layout.ra_view_my_subscribe_info_item);
        }
        SubscribeInfoView subscribeInfoView = (SubscribeInfoView) view;
        subscribeInfoView.setSource(HotItemStyle.USER_SUBSCRIBE);
        subscribeInfoView.setCallback(new SubscribeActionStatListener(this));
        subscribeInfoView.bind(item);
        SkinManager.getInstance().applyToView(view, true);
        return view;
    }
}
