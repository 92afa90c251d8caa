/*
 * Feeds subscription entries to a list view and always appends one extra "add more" cell after
 * them. Two view types keep recycling apart. Type 0 rows cache an ItemViewHolder in the view tag,
 * load a rounded icon through Glide, and mirror the subscribed state in the root view's selected
 * flag. Type 1 is the trailing cell, wired to AddMoreClickListener. Item taps go to an
 * ItemClickListener that is given this adapter, the holder and the entry; the package-visible
 * listener field lets such helpers reach the SelectionListener.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.glidewrapper.RoundImageTransformation;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

public final class SubscribeGuideAdapter extends BaseAdapter {

    private Context context;
    private List<SubscribeInfo> items;
    SelectionListener listener;
    
    public SubscribeGuideAdapter(Context context) {
        this.context = context;
    }
    
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
    
    /**
     * Stores the given list reference as is and notifies no observers, so a visible list redraws
     * only after notifyDataSetChanged.
     */
    public void setItems(List<SubscribeInfo> items) {
        this.items = items;
    }
    
    public List<SubscribeInfo> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        // The +1 is the add-more cell. A null list gives a count of 1, and three items give 4,
        // with index 3 as the extra cell.
        return (items == null ? 0 : items.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        // The last position has no data and returns null; every other position indexes straight
        // into items.
        return position == getCount() - 1 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the trailing cell and type 0 marks entries, matching the two types declared
        // below so a recycled view is never handed to the wrong branch.
        return position == getCount() - 1 ? 1 : 0;
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == getCount() - 1) { // 最后一个显示更多...
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ra_view_subscribe_guide_add_more_item, parent,
                        false);
            }
            // A fresh listener is attached on every bind, including binds of recycled views.
            convertView.setOnClickListener(new AddMoreClickListener(this, parent));
        } else {
            // items is non-null here, because a null list yields a count of 1, and its only
            // position, 0, takes the add-more branch.
            final SubscribeInfo item = items.get(position);
            final ItemViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ra_view_subscribe_guide_item, parent,
                        false);
                holder = new ItemViewHolder(this);
                holder.icon = (ImageView) convertView.findViewById(R.id.subscribe_guide_item_imageview);
                holder.title = (TextView) convertView.findViewById(R.id.subscribe_guide_item_name_textview);
                holder.rootView = convertView.findViewById(R.id.subscribe_guide_root);
                convertView.setTag(holder);
            } else {
                // Recycled type 0 views carry the holder that was set when they were inflated.
                holder = (ItemViewHolder) convertView.getTag();
            }
            // A null entry in the list skips all binding for this row.
            if (item != null) {
                holder.title.setText(item.getShowName());
                RequestManagerWrapper
                        .wrap(Glide.with(context))
                        .load(item.getImageUrl())
                        .asBitmap()
                        .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                        .error(R.drawable.ra_ic_state_portrait_choice_nor)
                        .transform(new BitmapTransformation[]{new RoundImageTransformation(context)})
                        .into(holder.icon);
                holder.rootView.setSelected(item.isSubed());
                convertView.setOnClickListener(new ItemClickListener(this, holder, item));
            }
        }
        // The skin is applied after binding, to rows of both types.
        SkinManager.getInstance().applyToView(convertView, true);
        return convertView;
    }
}
