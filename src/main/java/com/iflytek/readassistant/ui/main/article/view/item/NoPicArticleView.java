/*
 * Article row with no picture: it only supplies its layout and uses the common holder and data
 * binding unchanged.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.iflytek.readassistant.lazyreader.R;

/**
 * [ 没有配图的文章的ItemView ]
 */
public final class NoPicArticleView extends CommonArticleView
{
    public NoPicArticleView(Context context)
    {
        super(context);
    }

    @Override
    protected final void inflateLayout()
    {
        LayoutInflater.from(context).inflate(R.layout.ra_view_template_no_pic, this);
    }
}
