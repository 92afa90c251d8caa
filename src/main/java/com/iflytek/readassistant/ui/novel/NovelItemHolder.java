/*
 * Holds the views of one file-list row together with the ExplorerFragment it belongs to. It has no
 * behavior of its own; each row is described entirely by assigning its public fields.
 */
package com.iflytek.readassistant.ui.novel;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 文件列表item ViewHolder
 */

public final class NovelItemHolder {
    final ExplorerFragment owner;

    public NovelItemHolder(ExplorerFragment owner) {
        this.owner = owner;
    }

    public ImageView icon;
    public TextView titleText;
    public TextView subtitleText;

    public TextView countText;
    public TextView sizeText;
    public ImageView checkIcon;
    public ImageView statusIcon;

    public FrameLayout frame;
    public LinearLayout actionPart;
    public LinearLayout contentPart;
    public LinearLayout footerPart;
}
