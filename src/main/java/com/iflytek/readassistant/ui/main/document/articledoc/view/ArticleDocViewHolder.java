/*
 * Holder for a row's child views, filled once by ArticleDocItemView and kept as that view's tag.
 * The first five fields are package-private and the other six are public.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * viewholder
 * 
 */
public final class ArticleDocViewHolder {

    View root;

    LinearLayout textContent;

    TextView title;

    TextView category;

    TextView readPercent;

    public LinearLayout articleContent;

    public FrameLayout picWrapper;

    public ImageView picView;

    public LinearLayout actions;

    public ImageView actionIcon;

    public View divider;

}
