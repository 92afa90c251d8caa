/*
 * Caches the child views of one document-set row, found once by id from the inflated layout. The
 * adapter and the drag callback can then set text and visibility, and scale the row, content and
 * shadow during a drag, without looking the views up again. Several ids match the document row,
 * with a count view and a rename control in place of the category and percent text.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

final class DocumentSetViewHolder extends RecyclerView.ViewHolder {
    final DocumentSetManagerActivity activity;
    ImageView checkBox;
    TextView countView;
    View contentView;
    View dragShadow;
    ImageView dragFlag;
    ImageView renameFlag;
    TextView titleView;

    public DocumentSetViewHolder(DocumentSetManagerActivity documentSetManagerActivity, View itemView) {
        super(itemView);
        activity = documentSetManagerActivity;
        titleView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_title);
        countView = (TextView) itemView.findViewById(R.id.ra_document_set_count);
        checkBox = (ImageView) itemView.findViewById(R.id.fl_article_delete_item_check_box);
        dragFlag = (ImageView) itemView.findViewById(R.id.fl_article_drag_sort_flag);
        renameFlag = (ImageView) itemView.findViewById(R.id.fl_article_rename_sort_flag);
        dragShadow = itemView.findViewById(R.id.drag_shadow);
        contentView = itemView.findViewById(R.id.fl_article_delete_item_content);
    }
}
