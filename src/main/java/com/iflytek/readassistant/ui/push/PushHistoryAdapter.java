/*
 * Binds push history items to list rows, each showing a title and a friendly update time, and runs
 * the item's action on tap. Rows are recycled through a PushItemViewHolder stored as the view tag.
 * Every bind replaces the row's click listener with one that holds the current item.
 */
package com.iflytek.readassistant.ui.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.PushMessageInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.skin.manager.core.SkinManager;

public final class PushHistoryAdapter extends BaseContentAdapter<Object, PushMessageInfo> {

    public PushHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected final long computeItemId(int position, ContentListItem<PushMessageInfo> item) {
        // Uses the hash of the message id as the item id. If anything in that chain throws, such
        // as a null item, data or id, the position is used instead.
        try {
           return item.data.getMsgId().hashCode();
        } catch (Exception e) {
            return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PushItemViewHolder holder;
        // Only a new row inflates the layout and looks up its text views; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ra_view_push_history_item,
                    null);
            holder = new PushItemViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.txtview_push_item_title);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.txtview_push_item_update_time);
            convertView.setTag(holder);
        } else {
            holder = (PushItemViewHolder) convertView.getTag();
        }

        ContentListItem<PushMessageInfo> item = contents.get(position);

        // An empty slot returns the row without binding it or setting a listener.
        if (item == null || item.data == null) {
            return convertView;
        }

        ArticleViewUtils.setTextOrHide(holder.titleView, item.data.getTitle());
        ArticleViewUtils.setTextOrHide(holder.timeView,
                CommonUtils.getFriendlyTime(item.data.getUpdateTime()));

        // Copies the icon's image url into the action info before the click listener is set, so
        // the action run on tap carries it. A null action info or icon is logged, and the row
        // still binds.
        try {
            // 设置icon
            item.data.getActionInfo().setImageUrl(item.data.getIcon().getImgUrl());
        } catch (Exception e) {
            Logger.error("PushHistoryAdapter", "getView(), error happened", e);
        }

        // A new listener on each bind keeps the click tied to the item now in this row, not the
        // one it showed before.
        convertView.setOnClickListener(new PushItemClickListener(this, item));

        SkinManager.getInstance().applyToView(convertView, true);

        return convertView;
    }
}
