/*
 * Row view for one recent keyword. It inflates its layout into this LinearLayout and finds a logo,
 * a text view and a delete image; only the text is filled from the keyword.
 */
package com.iflytek.readassistant.ui.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

public class KeywordView extends LinearLayout {
    private ImageView deleteView;
    private ImageView logoView;
    private TextView keywordsView;

    public KeywordView(Context context) {
        // Delegates with no attribute set and style 0.
        this(context, null, 0);
    }

    public KeywordView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_recent_search_keywords, this);
        this.logoView = (ImageView) findViewById(R.id.imgview_logo);
        this.keywordsView = (TextView) findViewById(R.id.txtview_keywords);
        this.deleteView = (ImageView) findViewById(R.id.imgview_delete_keywords);
    }

    public final void setKeyword(SearchKeyword keyword) {
        // A null keyword leaves the earlier text in place, so a reused row keeps whatever it
        // showed before.
        if (keyword != null) {
            this.keywordsView.setText(keyword.getKeyword());
        }
    }
}
