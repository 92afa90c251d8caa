/*
 * Renders one column entry tile: a rounded icon loaded from the column's image URL, the column
 * title and an optional corner label. setColumn fills these from a ColumnInfo and picks a built-in
 * drawable by column id to use as both placeholder and error image. A tap anywhere on the tile
 * goes to a click listener built around this view, which can read the package-private column and
 * listener fields.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.glidewrapper.RoundImageTransformation;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 首页栏目入口项类
 */
public class ColumnEntryItemView extends FrameLayout{

    private ImageView icon;

    private TextView title;

    /**
     * Package-private holder of the last non-null column passed to setColumn, readable by the
     * click listener.
     */
    ColumnInfo column;

    /**
     * Callback set by setListener; null until then.
     */
    ColumnEntryCallback listener;

    private View labelView;

    public ColumnEntryItemView(Context context) {
        this(context, null, 0);
    }

    public ColumnEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_column_entry_item, this);

        icon = (ImageView) findViewById(R.id.imgview_column_entry_icon);
        title = (TextView) findViewById(R.id.txtview_column_entry_title);
        labelView = findViewById(R.id.column_entry_item_label_textview);

        // The whole tile, not just the icon, is the click target.
        setOnClickListener(new ColumnEntryItemClickListener(this));
    }

    /**
     * 设置栏目入口事件监听器
     */
    public final void setListener(ColumnEntryCallback columnEntryCallback) {
        this.listener = columnEntryCallback;
    }

    /**
     * 设置栏目信息
     */
    public final void setColumn(ColumnInfo columnInfo) {
        if (columnInfo == null) {
            // A null column leaves the tile showing whatever it showed before.
            return;
        }
        this.column = columnInfo;
        // 标题
        title.setText(columnInfo.getTitle());

        // 图标
        String columnId = columnInfo.getColumnId();
        // Fallback drawable used when the id is empty or matches none of the four fixed ids below.
        int defDrawableId = R.drawable.ra_view_bg_column_info_default;
        if (!CommonUtils.isCharSequenceEmpty(columnId)) {
            if (columnId.equals("200001")) {
                defDrawableId = R.drawable.ra_btn_bg_column_morning_article;
            } else if (columnId.equals("200002")) {
                defDrawableId = R.drawable.ra_btn_bg_column_night_article;
            } else if (columnId.equals("200003")) {
                defDrawableId = R.drawable.ra_btn_bg_column_rank_article;
            } else if (columnId.equals("200004")) {
                defDrawableId = R.drawable.ra_btn_bg_column_day_listen;
            }
        }
        // Glide shows defDrawableId while loading and again when the load fails, so a broken URL
        // leaves the id-based drawable on the tile. The image is decoded as ARGB_8888 and passed
        // through the round transformation without a fade-in.
        RequestManagerWrapper.wrap(Glide.with(getContext()))
                .load(columnInfo.getImgUrl())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(defDrawableId)
                .error(defDrawableId)
                .dontAnimate()
                .transform(new BitmapTransformation[]{new RoundImageTransformation(getContext())})
                .into(icon);
        // 栏目标签
        if (CommonUtils.isCollectionEmpty(columnInfo.getLabels())
                || CommonUtils.isCharSequenceEmpty(columnInfo.getLabels().get(0))) {
            // Only the first label counts; an empty list or an empty first label hides the label
            // view.
            labelView.setVisibility(View.GONE);
        } else {
            String label = columnInfo.getLabels().get(0);
            // Label "1" and label "2" each show the view with their own background drawable, and
            // any other value hides it. A later setColumn with a non-null column therefore never
            // leaves an earlier label showing.
            if (label.equals("1")) {
                labelView.setVisibility(View.VISIBLE);
                SkinHelper.createBuilder(labelView)
                        .addAttr("background", R.drawable.ra_ic_column_entry_label_hot)
                        .apply(false);
            } else if (label.equals("2")) {
                labelView.setVisibility(View.VISIBLE);
                SkinHelper.createBuilder(labelView)
                        .addAttr("background", R.drawable.ra_ic_column_entry_label_new)
                        .apply(false);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }
}
