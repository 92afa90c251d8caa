/*
 * Header row of the day-listen list. It inflates its own layout into itself and exposes a single
 * setter for its count line. The adapter creates it for type-1 items and fills it with the item
 * title.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

public class DayListenArticleGuideView extends LinearLayout {

    private TextView countText;

    /**
     * Every constructor chains to the three-argument one, which inflates the layout and looks up
     * the text view.
     */
    public DayListenArticleGuideView(Context context) {
        this(context, null);
    }

    public DayListenArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenArticleGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen_article_guide, this);
        countText = (TextView) findViewById(R.id.day_listen_article_guide_count_text);
    }

    public final void setCountText(String text) {
        countText.setText(text);
    }
}
