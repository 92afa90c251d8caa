package com.iflytek.readassistant.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and title views of one share grid item; the byte constructor ignores its argument
 * and only selects this overload.
 */
final class ShareItemHolder {
    final ShareGridAdapter adapter;
    ImageView icon;
    TextView title;

    private ShareItemHolder(ShareGridAdapter adapter) {
        this.adapter = adapter;
    }

    ShareItemHolder(ShareGridAdapter adapter, byte b) {
        this(adapter);
    }
}
