/*
 * Holds the child views of one local novel search row. The row's constructor fills them once and
 * stores the holder as the row's tag.
 */
package com.iflytek.readassistant.ui.search.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    View rootView;
    FrameLayout coverLayout;
    ImageView coverImage;
    TextView coverTitle;
    TextView titleView;
    ImageView playCheckbox;
}
