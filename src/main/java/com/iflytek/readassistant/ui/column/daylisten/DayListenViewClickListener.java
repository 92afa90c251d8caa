/*
 * Click handler that DayListenView attaches to itself. It passes the view's bound item to the
 * listener, when one is set.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.view.View;

/**
 * 某日听条目点击监听器
 */
final class DayListenViewClickListener implements View.OnClickListener {

    final DayListenView view;

    DayListenViewClickListener(DayListenView view) {
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        if (view.listener != null) {
            view.listener.onItemClick(view.item);
        }
    }
}
