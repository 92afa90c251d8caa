/*
 * Lists the activity's document sets in a RecyclerView behind an empty header view at position 0,
 * so set i appears at position i+1. Each bound row shows the set's name and article count. Default
 * sets get no check box or rename control, and every row's drag handle is hidden. The rename
 * control and the row tap are wired to listeners, and skin and font are applied again on every
 * bind.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

final class DocumentSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final DocumentSetManagerActivity activity;

    DocumentSetAdapter(DocumentSetManagerActivity activity2) {
        activity = activity2;
    }

    /* synthetic */ DocumentSetAdapter(DocumentSetManagerActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new DocumentSetViewHolder(activity, LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_document_set_delete, parent, false));
            case 1:
                return new PlaceholderViewHolder(new View(parent.getContext()));
            default:
                return new PlaceholderViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DocumentSetViewHolder) {
            DocumentSetViewHolder vh = (DocumentSetViewHolder) holder;
            // Position 1 maps to index 0 because of the header row.
            DocumentSet item = (DocumentSet) activity.documentSets.get(position - 1);
            vh.titleView.setText(item.getName());
            // The count is read from storage on each bind; a null list counts as zero.
            List<DocumentItem> articles = ArticleDataHelper.listArticlesByCategory(item.getId());
            UiUtils.setTextOrHide(vh.countView, (articles != null ? articles.size() : 0) + "篇");
            // Default sets can't be selected or renamed from here, so their controls are hidden. 8
            // is View.GONE and 0 is View.VISIBLE.
            if (DocumentSetManagerActivity.isDefaultDocumentSet(item.getId())) {
                vh.checkBox.setVisibility(8);
                vh.renameFlag.setVisibility(8);
            } else {
                vh.checkBox.setVisibility(0);
                vh.renameFlag.setVisibility(0);
            }
            // The handle stays hidden because dragging in this list starts with a long press,
            // which the drag callback enables.
            vh.dragFlag.setVisibility(8);
            vh.renameFlag.setOnClickListener(new DocumentSetMoreClickListener(this, item));
            holder.itemView.setOnClickListener(new DocumentSetItemClickListener(this, item));
            holder.itemView.setSelected(activity.selectedMap.containsKey(item));
            // Skin and font are applied after binding, on every bind, not once when the view is
            // created.
            SkinManager.getInstance().applyToView(holder.itemView, true);
            FontChangeManager.getInstance().applyFont(holder.itemView);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows; otherwise there is one extra row for the header.
        return activity.documentSets == null ? 0 : activity.documentSets.size() + 1;
    }
}
