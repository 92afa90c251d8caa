/*
 * Row view that shows one entry's listening duration as a number and a unit. Taps go to the
 * listener set by the adapter, through DayListenViewClickListener, which reads this view's item
 * and listener fields.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.lazyreader.R;

public class DayListenView extends LinearLayout {

    DayListenInfo item;
    DayListenItemListener listener;

    private TextView timeText;
    private TextView unitText;

    public DayListenView(Context context) {
        this(context, null);
    }

    public DayListenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayListenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_day_listen, this);

        timeText = (TextView) findViewById(R.id.day_listen_time_text);
        unitText = (TextView) findViewById(R.id.day_listen_unit_text);

        setOnClickListener(new DayListenViewClickListener(this));
    }

    /**
     * 绑定内容对象
     */
    public final void bindItem(DayListenInfo item) {
        // A null item leaves the previous item and its text in place.
        if (item == null) {
            return;
        }
        this.item = item;

        timeText.setText(new StringBuilder().append(computeDisplayedDurationMinutes(item)).toString());
        // The threshold of 7200 seconds matches the 120-minute switch in
        // computeDisplayedDurationMinutes, so the number and the unit agree for positive
        // durations.
        unitText.setText(item.getDuration() >= 120 * 60 ? "小时" : "分钟");
    }

    /**
     * 设置监听器
     */
    public final void setListener(DayListenItemListener listener) {
        this.listener = listener;
    }

    /**
     * 计算显示的时长数值：不足120分钟时为分钟数（至少为1），否则为小时数
     */
    private int computeDisplayedDurationMinutes(DayListenInfo item) {
        // Worked examples: 30 s gives 0 minutes, raised to 1; 7199 s gives 119 minutes; 7200 s
        // gives 120 minutes, shown as 2 hours. A zero or negative duration shows 0. If duration /
        // 60 exceeds the int range, parseInt throws NumberFormatException.
        long duration = item.getDuration();
        int minDurationToDisplay = 1;
        if (duration <= 0) {
            return 0;
        } else {
            int minutes = Integer.parseInt(String.valueOf(duration / 60));
            if (minutes >= 120) {
                return Integer.parseInt(String.valueOf(minutes / 60));
            } else {
                if (minutes <= 0) {
                    minutes = minDurationToDisplay;
                }
                return minutes;
            }
        }
    }
}
