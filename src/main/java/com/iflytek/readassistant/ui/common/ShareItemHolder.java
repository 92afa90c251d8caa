/*
 * View holder that keeps a list row's icon and title views; both constructors only store the
 * owning adapter.
 */
package com.iflytek.readassistant.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

final class ShareItemHolder {
    final ShareAdapter adapter;
    ImageView icon;
    TextView title;

    ShareItemHolder(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    ShareItemHolder(ShareAdapter adapter, byte b) {
        this(adapter);
    }
}
