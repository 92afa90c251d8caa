/*
 * Starts an ItemTouchHelper drag as soon as a row's drag handle is pressed. It also records one of
 * two statistics events, depending on whether the current set's id equals a fixed value.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

final class ItemDragTouchListener implements View.OnTouchListener {
    final DocumentItemAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemDragTouchListener(DocumentItemAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        holder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN; any other action does nothing.
        switch (event.getAction()) {
            case 0:
                adapter.activity.itemTouchHelper.startDrag(holder);
                // With no current set, or an empty id, the drag still starts but no event is
                // recorded.
                if (!(adapter.activity.documentSet == null || CommonUtils.isCharSequenceEmpty(adapter.activity.documentSet.getId()))) {
                    if (adapter.activity.documentSet.getId().equals("1620F99D1181B863141EAC3B13FFC464")) {
                        DataStatisticsHelper.recordOpEvent("FT01034");
                        break;
                    }
                    DataStatisticsHelper.recordOpEvent("FT01023");
                    break;
                }
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling still
        // receives it.
        return false;
    }
}
