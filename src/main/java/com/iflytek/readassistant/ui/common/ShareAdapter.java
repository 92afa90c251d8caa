/*
 * Grid adapter that binds each share target's label and icon into a ra_view_publish_share_item
 * row. The list passed to setItems is held as given, and each position doubles as the item id.
 * Rows are reused through a holder kept in the view tag, and the skin is applied again on every
 * bind so reused rows follow the current skin.
 */
package com.iflytek.readassistant.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.base.share.model.ShareActivityInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

/**
 * {@link ShareView}列表适配器
 */

public final class ShareAdapter extends BaseAdapter {

    /** 信息列表 */
    private List<ShareActivityInfo> items;
    /** 设置数据
     * @param data 需要显示的数据
     */
    public final void setItems(List<ShareActivityInfo> data) {
        // Keeps the given list itself, not a copy, so later changes to that list show through once
        // the grid refreshes.
        items = data;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid shows nothing before setItems is called.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Unlike getCount this has no null guard: items must be set and position must lie inside
        // the list.
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShareActivityInfo data = items.get(position);
        ShareItemHolder holder;
        if (convertView == null) {
            // Inflated without a parent root, so layout params on the row's root element are not
            // applied at this step.
            convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_publish_share_item, null);
            holder = new ShareItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(
                    R.id.setting_share_content_image_view);
            holder.title = (TextView) convertView.findViewById(
                    R.id.setting_share_content_text_view);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder from the first inflate, so findViewById
            // runs only once per row view.
            holder = (ShareItemHolder) convertView.getTag();
        }

        // Label and icon are set on every call, because a reused row still shows the previous
        // item's values.
        holder.title.setText(data.getLabel());
        holder.icon.setImageDrawable(data.getIcon());
        // 刷新皮肤
        SkinManager.getInstance().applyToView(convertView, true);

        return convertView;
    }
}
