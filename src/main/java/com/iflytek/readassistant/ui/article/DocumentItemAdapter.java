/*
 * Feeds the activity's document list into a RecyclerView, with a guide row fixed at position 0 and
 * each document shifted down one position. Binding fills in the title and the first category's
 * name. It colors the title by the presenter's play state and builds a played-percent label from
 * stored progress. It also wires the drag handle and the row tap to listeners that start a drag or
 * toggle the item in the activity's selection map. Item ids come from the hash of each document's
 * origin id.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

final class DocumentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final DocumentItemManagerActivity activity;

    DocumentItemAdapter(DocumentItemManagerActivity activity2) {
        activity = activity2;
    }

    /* synthetic */ DocumentItemAdapter(DocumentItemManagerActivity activity, byte b) {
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
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_document_item_delete, parent, false);
                SkinManager.getInstance().applyToView(view, true);
                FontChangeManager.getInstance().applyFont(view);
                return new DocumentItemViewHolder(activity, view);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_document_manager_guide, parent, false);
                SkinManager.getInstance().applyToView(view2, true);
                return new PlaceholderViewHolder(view2);
            default:
                return new PlaceholderViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int state;
        int color;
        String string;
        if (holder instanceof DocumentItemViewHolder) {
            DocumentItemViewHolder vh = (DocumentItemViewHolder) holder;
            // Positions are shifted by one for the header, so position 1 maps to documents index
            // 0.
            DocumentItem item = (DocumentItem) activity.documents.get(position - 1);
            vh.titleView.setText(item.getTitle());
            List<DocumentSet> categories = DocumentListController.getInstance().getDocumentSets(item.getOriginId());
            // With no sets the row reads as uncategorised; otherwise only the first set's name is
            // shown.
            if (CollectionUtils.isEmpty(categories)) {
                vh.categoryView.setText("未分类");
            } else {
                vh.categoryView.setText(categories.get(0).getName());
            }
            // Without a presenter the state defaults to 3, which gets the default title color and
            // is the value the zero-progress branch below tests to hide the label.
            if (activity.documentPresenter != null) {
                state = activity.documentPresenter.getItemPlayState(item);
            } else {
                state = 3;
            }
            // States 1 and 2 both use the main color; every other state uses the title color.
            switch (state) {
                case 1:
                    color = R.color.ra_color_main;
                    break;
                case 2:
                    color = R.color.ra_color_main;
                    break;
                default:
                    color = R.color.ra_color_title;
                    break;
            }
            SkinHelper.createBuilder(vh.titleView).addAttr("textColor", color).apply(false);
            double progress = MetaDataUpdateHelper.getInstance().getDouble(item.getOriginId());
            // Exact comparisons choose three cases. Zero progress shows 0% only when the state is
            // not 3 and is empty otherwise. Exactly 1.0 shows finished. Anything else shows a
            // percentage.
            if (0.0d == progress) {
                if (3 != state) {
                    string = "已播0%";
                    color = R.color.ra_color_main;
                } else {
                    string = "";
                    color = R.color.ra_color_content_supplement;
                }
            } else if (1.0d == progress) {
                string = "已播完";
                color = R.color.ra_color_content_supplement;
            } else {
                // The percentage adds 0.5 before rounding, so a progress of 0.424 gives 42.4 + 0.5
                // = 42.9, which rounds to 43.
                string = "已播" + ((int) Math.round((100.0d * progress) + 0.5d)) + "%";
                color = R.color.ra_color_main;
            }
            UiUtils.setTextOrHide(vh.readPercentView, string);
            SkinHelper.createBuilder(vh.readPercentView).addAttr("textColor", color).apply(false);
            vh.dragFlag.setOnTouchListener(new ItemDragTouchListener(this, holder));
            holder.itemView.setOnClickListener(new ItemClickListener(this, item));
            // The highlight is read from the activity's selection map on every bind, so a recycled
            // row shows the current item's selection and not the previous item's.
            holder.itemView.setSelected(activity.selectedMap.containsKey(item));
        }
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows, with no header; otherwise there is one extra row for the
        // header.
        return activity.documents == null ? 0 : activity.documents.size() + 1;
    }

    @Override
    public final long getItemId(int position) {
        if (position == 0) {
            return 0;
        }
        // The header keeps id 0; a document row's id is the hash code of its origin id, widened to
        // long.
        return (long) ((DocumentItem) activity.documents.get(position - 1)).getOriginId().hashCode();
    }
}
