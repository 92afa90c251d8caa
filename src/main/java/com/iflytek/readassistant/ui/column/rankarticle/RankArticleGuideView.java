/*
 * Guide row shown above the articles: it inflates its layout, shows when the list was updated, and
 * forwards play-all clicks through GuideViewClickListener to whatever PlayAllListener the adapter
 * set.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.lib.util.DateUtils;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 热门排行榜文章引导页，包含”播报全部“按钮和更新日期，更新时间
 * 
 */
public class RankArticleGuideView extends LinearLayout {

    private TextView updateDateText;
    private TextView updateTimeText;
    private TextView playAllButton;

    private View.OnClickListener clickListener = new GuideViewClickListener(this);
    /**
     * Read by GuideViewClickListener at click time; it is null until setPlayAllListener runs, and
     * until then clicks do nothing.
     */
    PlayAllListener playAllListener;

    public RankArticleGuideView(Context context) {
        this(context, null);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankArticleGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ra_view_rank_article_view, this);

        updateDateText = (TextView) findViewById(R.id.rank_article_update_date_text);
        updateTimeText = (TextView) findViewById(R.id.rank_article_update_time_text);
        playAllButton = (TextView) findViewById(R.id.rank_article_play_all_btn);

        // The click listener is attached once in the constructor; later binds only change
        // playAllListener.
        playAllButton.setOnClickListener(clickListener);
    }

    public final void setUpdateTime(long updateTime) {
        // The same millis give two strings: month and day in one field, and 24-hour time in the
        // other, with the second followed by the update suffix.
        String updateDate = DateUtils.format(updateTime, "MM月dd日");
        String updateClock = DateUtils.format(updateTime, "HH:mm");
        updateDateText.setText(updateDate);
        updateTimeText.setText(updateClock + "更新");
    }

    public final void setPlayAllListener(PlayAllListener playAllListener) {
        this.playAllListener = playAllListener;
    }
}
