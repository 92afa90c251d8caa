/*
 * Lets the user reorder document sets by long-press dragging in the manager list. While dragging,
 * onMove swaps entries in the activity's list one step at a time and notifies the adapter with
 * header-shifted positions. At drag start the sets' order values are copied, in list order, into
 * the activity's sortedIds. When the drag ends those values are handed out by position, so each
 * set takes the order value of the slot it landed in. Changed sets are saved through the
 * controller, and one document-change event is posted through a task.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;

import java.util.Collections;

final class DocumentSetDragCallback extends ItemTouchHelper.Callback {
    final DocumentSetManagerActivity activity;

    DocumentSetDragCallback(DocumentSetManagerActivity activity2) {
        activity = activity2;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only set rows may move, and only up or down; the header row gets no flags, and no swipe
        // direction is allowed.
        return makeMovementFlags(viewHolder instanceof DocumentSetViewHolder ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder dstHolder) {
        int toPos;
        // Adapter positions include the header, so subtracting 1 gives list indexes; a header
        // position is clamped to 0.
        int fromPos = srcHolder.getAdapterPosition() - 1;
        int position = dstHolder.getAdapterPosition() - 1;
        if (fromPos < 0) {
            fromPos = 0;
        }
        if (position < 0) {
            toPos = 0;
        } else {
            toPos = position;
        }
        boolean hasMoved = false;
        // Adjacent swaps carry the item across the range and keep the others in order: moving 0 to
        // 2 swaps (0,1) then (1,2), so A,B,C becomes B,C,A.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(activity.documentSets, i, i + 1);
                hasMoved = true;
            }
        } else {
            for (int i2 = fromPos; i2 > toPos; i2--) {
                Collections.swap(activity.documentSets, i2, i2 - 1);
                hasMoved = true;
            }
        }
        // When from equals to, nothing moves, no notify is sent and false is returned.
        if (hasMoved) {
            // One is added back to each index to get adapter positions behind the header.
            activity.adapter.notifyItemMoved(fromPos + 1, toPos + 1);
        }
        return hasMoved;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        DocumentSetViewHolder vh = (DocumentSetViewHolder) viewHolder;
        // 2 is ItemTouchHelper.ACTION_STATE_DRAG. The row is scaled by contentHeight /
        // (shadowHeight - 14.5dp) and the content by the inverse, so the content keeps its size.
        // For example, content 100px and shadow 140px with 14.5dp = 20px give 100/120 ≈ 0.83 for
        // the row and 1.2 for the content.
        if (actionState == 2 && (viewHolder instanceof DocumentSetViewHolder)) {
            float scale = (((float) vh.contentView.getHeight()) * 1.0f) / (((float) vh.dragShadow.getHeight()) - UiUtils.dipToPx(activity, 14.5d));
            vh.itemView.setScaleY(scale);
            vh.contentView.setScaleY(1.0f / scale);
            vh.dragShadow.setScaleX(1.25f);
            vh.contentView.setPressed(false);
        }
        // The values are recorded at drag start in the current list order; these are the slots the
        // sets get back at drop.
        if (actionState == 2) {
            activity.sortedIds.clear();
            for (DocumentSet item : activity.documentSets) {
                activity.sortedIds.add(Long.valueOf(item.getOrder()));
            }
        } else if (actionState == 0) {
            // Hand the order values recorded before the drag to the items at their new positions
            boolean isChanged = false;
            // This relies on sortedIds holding one value per set from the preceding drag start;
            // onMove only swaps, so the list size still matches.
            for (int i = 0; i < activity.documentSets.size(); i++) {
                DocumentSet item2 = (DocumentSet) activity.documentSets.get(i);
                // Only sets whose value differs are written back. With A and B holding orders 1
                // and 2, dragging B above A gives B order 1 and A order 2, and both are saved.
                if (item2.getOrder() != ((Long) activity.sortedIds.get(i)).longValue()) {
                    isChanged = true;
                    item2.setOrder(((Long) activity.sortedIds.get(i)).longValue());
                    DocumentListController.getInstance().updateCategory(item2);
                }
            }
            // The stats event and the change broadcast fire once per drop, and only if some order
            // changed.
            if (isChanged) {
                UMengStatsHelper.getInstance().recordEvent(activity, "batchdelete_drag_sort");
                EventBus2.getInstance().post(new SortCompleteTask(this));
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Undoes the drag-start scaling on the row, content and shadow; other holder types skip
        // both this reset and the base clearView.
        if (viewHolder instanceof DocumentSetViewHolder) {
            DocumentSetViewHolder vh = (DocumentSetViewHolder) viewHolder;
            vh.itemView.setScaleY(1.0f);
            vh.contentView.setScaleY(1.0f);
            vh.dragShadow.setScaleY(1.0f);
            super.clearView(recyclerView, viewHolder);
        }
    }
}
