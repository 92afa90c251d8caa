/*
 * Group header row for the article list, with a day label and a play button part. setTimestamp
 * turns a millisecond time into "今天", "昨天" or a month-day string by comparing it with local
 * midnight of today and of yesterday. A click on the play part goes through ClassifyClickListener,
 * which calls whatever OnPlayClickListener was last passed to setPlayListener.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/***
 *  文章列表中的分组头View
 */
public final class ArticleClassifyView extends FrameLayout
{

    private TextView timeTextView;
    private LinearLayout playButtonPart;
    /**
     * Package-private so ClassifyClickListener can read it; null means play clicks are ignored.
     */
    OnPlayClickListener playListener;
    private long timestamp;

    private View.OnClickListener clickListener = new ClassifyClickListener(this);

    public ArticleClassifyView(@NonNull Context context)
    {
        super(context);
        // Inflates the header layout into this view itself, so the findViewById calls below can
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_article_classify, this);
        timeTextView = (TextView) findViewById(R.id.article_classify_time_textview);
        playButtonPart = (LinearLayout) findViewById(R.id.article_classify_play_btn_part);
        playButtonPart.setOnClickListener(clickListener);
    }

    /***
     * 设置分组头的时间，为0时隐藏时间
     */
    public final void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
        if (timeTextView != null)
        {
            // Zero means "no time"; non-zero values show the label and set its text.
            if (0 == timestamp)
            {
                timeTextView.setVisibility(GONE);
            } else
            {
                timeTextView.setVisibility(VISIBLE);
                // 初始化今天的0点0分0秒的long值，方便进行日期对比
                Calendar today = new GregorianCalendar();
                // Same day at 00:00:00 in the default time zone; any time at or after this counts
                // as today.
                today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                long todayTimestamp = today.getTimeInMillis();

                // 初始化昨天的0点0分0秒的long值
                Calendar yesterday = new GregorianCalendar();
                // Day minus one relies on Calendar's lenient normalising, so on the first of a
                // month this becomes the last day of the previous month.
                yesterday.set(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH) - 1, 0, 0, 0);
                long yesterdayTimestamp = yesterday.getTimeInMillis();

                String dateStr;
                if (timestamp >= todayTimestamp)
                {
                    dateStr = "今天";
                } else if (timestamp >= yesterdayTimestamp)
                {
                    dateStr = "昨天";
                } else
                {
                    // Older times fall back to two-digit month and day, formatted in the default
                    // locale and time zone.
                    dateStr = new SimpleDateFormat("MM-dd").format(timestamp);
                }

                timeTextView.setText(dateStr);
            }
        }
    }

    /***
     * 设置播放按钮的点击监听
     */
    public final void setPlayListener(OnPlayClickListener listener)
    {
        this.playListener = listener;
    }
}
