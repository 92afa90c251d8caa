/*
 * Drives long-press drag reordering for the document manager list. Only DocumentItemViewHolder
 * rows move, vertically only, and swiping is off. onMove swaps entries of the activity's documents
 * list as a row passes others, treating adapter position 0 as a header. onSelectedChanged
 * snapshots order values when a drag starts and reassigns them by new position when it ends,
 * saving the changed items and queueing a DocumentChangeEvent. clearView undoes the drag scaling.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.iflytek.common.core.thread.HandlerHelper;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;

import java.util.Collections;

final class DragSortCallback extends ItemTouchHelper.Callback {
    final DocumentItemManagerActivity activity;

    DragSortCallback(DocumentItemManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any other holder, such as the header, gets no drag or swipe directions.
        int flag = ItemTouchHelper.ACTION_STATE_IDLE;
        if (viewHolder instanceof DocumentItemViewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            flag = dragFlags;
        }
        return makeMovementFlags(flag, 0);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        boolean hasUpdate = false;
        // Adapter position minus one maps a row to its index in documents. A result below zero is
        // clamped to the first document.
        int fromPosition = source.getAdapterPosition() - 1; // 忽略header
        int toPosition = target.getAdapterPosition() - 1;

        fromPosition = fromPosition < 0 ? 0 : fromPosition;
        toPosition = toPosition < 0 ? 0 : toPosition;
        // Adjacent swaps shift every item between the two positions by one. Example: adapter
        // positions 4 to 2 give indices 3 to 1, swaps (3,2) then (2,1), and notifyItemMoved(4, 2).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(activity.documents, i, i + 1);
                hasUpdate = true;
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(activity.documents, i, i - 1);
                hasUpdate = true;
            }
        }
        // Equal positions make no swap, so false is returned and the adapter is not notified.
        if (hasUpdate) {
            activity.adapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
        return hasUpdate;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder instanceof DocumentItemViewHolder) {
                final DocumentItemViewHolder documentItemViewHolder = (DocumentItemViewHolder) viewHolder;
                // v is the content height over the shadow height less 13dp. The row is stretched
                // by v and the content shrunk by 1/v, so the content keeps its size while the
                // shadow grows. Example: content 100px, shadow 93px and 13dp = 13px give v =
                // 100/80 = 1.25, and 1.25 × 0.8 = 1.
                float v = documentItemViewHolder.contentView.getHeight() * 1f / (documentItemViewHolder.dragShadow.getHeight() - UiUtils.dipToPx(activity, 13));
                documentItemViewHolder.itemView.setScaleY(v);
                documentItemViewHolder.contentView.setScaleY(1 / v);
                documentItemViewHolder.dragShadow.setScaleX(1.25f);
                documentItemViewHolder.dragShadow.setTranslationY(-1f);
                documentItemViewHolder.contentView.setPressed(false);
            }
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // 拖动开始时记录原有排序值
            activity.sortedIds.clear();
            for (DocumentItem item : activity.documents) {
                activity.sortedIds.add(item.getOrder());
            }
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // 拖动结束后按新位置重新分配排序值
            boolean needUpdate = false;
            for (int i = 0; i < activity.documents.size(); i++) {
                DocumentItem item = activity.documents.get(i);
                if (item.getOrder() != activity.sortedIds.get(i)) {
                    needUpdate = true;
                    item.setOrder(activity.sortedIds.get(i));
                    DocumentListController.getInstance().updateItem(item);
                }
            }

            if (needUpdate) {
                UMengStatsHelper.getInstance();
                UMengStatsHelper.recordEvent(activity, "batchdelete_drag_sort");
                // The event is posted from a separate handler task rather than inline; the
                // activity reloads its list when it receives it.
                HandlerHelper.getHandler().post(new SortPostRunnable(this));
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof DocumentItemViewHolder) {
            final DocumentItemViewHolder documentItemViewHolder = (DocumentItemViewHolder) viewHolder;
            documentItemViewHolder.itemView.setScaleY(1f);
            documentItemViewHolder.contentView.setScaleY(1f);
            documentItemViewHolder.dragShadow.setScaleY(1f);
            documentItemViewHolder.dragShadow.setTranslationY(0f);
            super.clearView(recyclerView, viewHolder);
        }
    }
}
