/*
 * Holds a row's title and time views, kept as the row's tag for reuse.
 */
package com.iflytek.readassistant.ui.push;

import android.widget.TextView;

final class PushItemViewHolder {
    final PushHistoryAdapter adapter;
    TextView titleView;
    TextView timeView;

    PushItemViewHolder(PushHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
