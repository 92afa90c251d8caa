/*
 * Supplies the rows of the chapter list from a list of Readable items, one row per item. Each row
 * shows the item's trimmed subtitle, or its title when the subtitle is null. A row is marked
 * selected when its position equals the broadcast controller's current index. Row views are
 * inflated once and then reused through a ChapterViewHolder stored as the view tag, and skinning
 * is applied again on every bind.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

/**
 * 章节列表适配器
 */
public final class ChapterAdapter extends BaseAdapter {

    /**
     * Replaced as a whole by setItems; while it is null the adapter reports zero rows, so getView
     * is never asked for one.
     */
    private List<Readable> items;

    public void setItems(List<Readable> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the Readable; row data is read only from items
        // inside getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        // A recycled convertView already carries its holder in the tag, so inflation and the
        // findViewById lookup happen only for new rows.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.ra_view_broadcast_list_item, null);
            holder = new ChapterViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        Readable readable = items.get(position);

        // 获取标题
        String title = readable.getSubtitle();
        // The subtitle wins whenever it is non-null, even if it is empty; the title is only a
        // fallback.
        if (title == null) {
            title = readable.getTitle();
        }
        title = title.trim();

        holder.titleView.setText(title);
        // 设置选中态
        if (position == DocumentBroadcastController.getInstance().getCurrentIndex()) {
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
        }

        // 支持换肤
        SkinManager.getInstance().applyToView(convertView, true);
        return convertView;
    }

}
