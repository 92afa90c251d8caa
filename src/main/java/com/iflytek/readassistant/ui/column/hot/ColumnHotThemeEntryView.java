/*
 * Shows one theme entry with an icon, a title and a description line. Type "1" themes show how
 * long ago they were updated, and other types show a count of listeners. bindData stores the
 * ThemeInfo in the package-visible themeInfo field, and the click listener set in the constructor
 * receives this view and the context. The icon is loaded through Glide with a default drawable
 * that shows while loading and on failure.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.common.lib.utils.DateFormatUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;

/**
 * 专题卡片的单个条目view
 */
public class ColumnHotThemeEntryView extends FrameLayout {

    private ImageView iconView;

    private TextView titleView;

    private TextView descView;

    ThemeInfo themeInfo;


    public ColumnHotThemeEntryView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ColumnHotThemeEntryView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_entry, this);
        iconView = (ImageView)findViewById(R.id.special_card_item_icon_imageview);
        titleView = (TextView)findViewById(R.id.special_card_item_title_textview);
        descView = (TextView)findViewById(R.id.special_card_item_desc_textview);

        setOnClickListener(new ColumnHotThemeEntryClickListener(this, context));
    }

    public final void bindData(ThemeInfo info) {
        // A null info is only logged; the previous text, icon and themeInfo stay in place.
        if (info == null) {
            Logger.debug("ColumnHotThemeEntryView", "refreshData() | themeInfo is null");
            return;
        }

        themeInfo = info;

        String descText;
        // The type is compared as the string "1", so a null type goes to the listener-count
        // branch.
        if ("1".equals(info.getType())) {
            StringBuilder descBuilder = new StringBuilder();
            long lastMillis = info.getUpdateTime();
            long now = System.currentTimeMillis();

            String timeStr;
            // Milliseconds since the last update; it is zero or negative when the update time is
            // now or in the future.
            long time = now - lastMillis;
            // More than 86,400,000 ms (a day) shows a month-day date. More than 3,600,000 ms shows
            // whole hours; for example, 5,400,000 ms gives "1小时前". More than 60,000 ms shows whole
            // minutes, so exactly one hour gives "60分钟前". Up to a minute shows "刚刚", and zero or
            // less falls back to the date.
            if (time > 86400000L) {
                timeStr = DateFormatUtils.formatDate(lastMillis, "MM月dd日");
            } else if (time > 3600000L) {
                timeStr = time / 3600000L + "小时前";
            } else if (time > 60000L) {
                timeStr = time / 60000L + "分钟前";
            } else if (time > 0) {
                timeStr = "刚刚";
            } else {
                timeStr = DateFormatUtils.formatDate(lastMillis, "MM月dd日");
            }

            descText = descBuilder.append(timeStr).append("更新").toString();
        } else {
            // Other types show the uv count formatted by ArticleViewUtils.formatCount, with "0" as
            // the second argument, followed by "人听过".
            descText = ArticleViewUtils.formatCount(info.getUv(), "0") + "人听过";
        }
        descView.setText(descText);
        titleView.setText(info.getTitle());

        // The image is center-cropped into iconView as an ARGB_8888 bitmap without animation.
        RequestManagerWrapper.wrap(Glide.with(getContext()))
                .load(info.getImgUrl())
                .asBitmap()
                .centerCrop()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_btn_fg_theme_default)
                .error(R.drawable.ra_btn_fg_theme_default)
                .dontAnimate()
                .into(iconView);
    }
}
