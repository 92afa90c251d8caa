package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 添加文章item view
 * 
 */
public class DocumentAddArticleView extends LinearLayout {

    /**
     * @param context
     * @see LinearLayout#LinearLayout(Context)
     */
    public DocumentAddArticleView(Context context) {
        this(context, null);
    }

    /**
     * @param context
     * @param attrs
     * @see LinearLayout#LinearLayout(Context, AttributeSet)
     */
    public DocumentAddArticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyle
     * @see LinearLayout#LinearLayout(Context, AttributeSet, int)
     */
    public DocumentAddArticleView(Context context, AttributeSet attrs, int defStyle) {
        // The whole row is clickable. The click is handled by AddArticleClickListener, which is
        // given this view.
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_add_article_item, this);

        setOnClickListener(new AddArticleClickListener(this));
    }
}
