/*
 * Forwards a click on a column entry item to the item's listener, with the item's column read at
 * click time. When no listener is set, the click is ignored.
 */
package com.iflytek.readassistant.ui.column;

import android.view.View;

final class ColumnEntryItemClickListener implements View.OnClickListener {
    final ColumnEntryItemView entryItemView;

    ColumnEntryItemClickListener(ColumnEntryItemView entryItemView) {
        this.entryItemView = entryItemView;
    }

    @Override
    public final void onClick(View view) {
        if (this.entryItemView.listener != null) {
            this.entryItemView.listener.onColumnSelected(this.entryItemView.column);
        }

    }
}
