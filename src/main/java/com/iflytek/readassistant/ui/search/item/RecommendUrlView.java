/*
 * Clickable row showing one recommended search entry. setDisplayText sets the visible text,
 * setKeyword stores the key, and clicks anywhere on the view go to a RecommendUrlClickListener
 * built with this view.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.lazyreader.R;

public class RecommendUrlView extends FrameLayout {

    private TextView keyTextView;
    String keyword;
    String displayText;

    public RecommendUrlView(Context context) {
        this(context, null);
    }

    public RecommendUrlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendUrlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_recommend_url_item, this);
        keyTextView = (TextView) findViewById(R.id.search_key_textview);
        setOnClickListener(new RecommendUrlClickListener(this));
    }

    public final void setKeyword(String key) {
        // An empty key is ignored, so the previously stored keyword stays. setDisplayText has no
        // such check and accepts any value.
        if (CommonUtils.isCharSequenceEmpty(key)) {
            return;
        }
        keyword = key;
    }

    public final void setDisplayText(String value) {
        displayText = value;
        keyTextView.setText(value);
    }
}
