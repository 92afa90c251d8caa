/*
 * Plain view holder with public fields for the shared parts of an article item: the title, the
 * hint and subscription areas, source and counts, and the play and add-to-list buttons. Every
 * field is null until bindHolder fills it.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文章ItemView公共部分的Holder，由CommonArticleView.bindHolder填充
 */
public class CommonArticleHolder extends BaseArticleHolder
{
    public TextView titleView;
    public View hintPart;
    public View subscribePart;
    public ImageView subscribeIcon;
    public TextView subscribeNameView;
    public TextView sourceView;
    public TextView broadcastCountView;
    public TextView readProgressView;
    public View actionPart;
    public ImageView playButton;
    public ImageView addToListButton;
}
