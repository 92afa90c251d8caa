/*
 * Caches the child views of one document row, found once by id when the row is inflated. The
 * adapter can then set text, colors, listeners and selection on each bind without looking the
 * views up again. The owning activity is kept with the views, and the drag handle is where the
 * touch listener starts a drag.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

final class DocumentItemViewHolder extends RecyclerView.ViewHolder {
    final DocumentItemManagerActivity activity;
    ImageView checkBox;
    TextView categoryView;
    View contentView;
    View dragShadow;
    ImageView dragFlag;
    TextView readPercentView;
    TextView titleView;

    public DocumentItemViewHolder(DocumentItemManagerActivity activity2, View itemView) {
        super(itemView);
        activity = activity2;
        titleView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_title);
        categoryView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_category);
        readPercentView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_read_percent);
        checkBox = (ImageView) itemView.findViewById(R.id.fl_article_delete_item_check_box);
        dragFlag = (ImageView) itemView.findViewById(R.id.fl_article_drag_sort_flag);
        dragShadow = itemView.findViewById(R.id.drag_shadow);
        contentView = itemView.findViewById(R.id.fl_article_delete_item_content);
    }
}
