/*
 * Displays a column's title, description and large cover image, the image loaded with Glide.
 * setColumn refreshes all three until lock is called; after that, every setColumn call is ignored
 * and the view keeps its last content.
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
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.lazyreader.R;

/**
 *
 * 栏目信息条
 * 
 */
public class ColumnInfoView extends FrameLayout {

	private View infoLayout;

	private ImageView coverImage;

	private TextView titleView;

	private TextView descView;

	/**
	 * Holds the last value accepted by setColumn, null included.
	 */
	private ColumnInfo column;

	/**
	 * 栏目信息条是否已被锁定
	 */
	private boolean locked = false;

	public ColumnInfoView(Context context) {
		this(context, null);
	}

	public ColumnInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(context).inflate(
				R.layout.ra_view_column_info_view, this);

		infoLayout = findViewById(R.id.layout_column_info);
		
		// 版块图片
		coverImage = (ImageView) findViewById(R.id.column_img);

		// 版块名称
		titleView = (TextView) findViewById(R.id.txtview_column_title);
		// 描述
		descView = (TextView) findViewById(R.id.txtview_column_desc);
	}

	/**
	 * 设置版块信息
	 * 
	 * @param column 版块信息
	 */
	public final void setColumn(ColumnInfo column) {
		// Once the view is locked, even a null column is ignored.
		if (!locked) {
			this.column = column;

			if (column == null) {
				// A null column is stored, but the displayed texts and image stay unchanged.
				return;
			}
			titleView.setText(column.getTitle());

			descView.setText(column.getDesc());
			// The default background drawable shows while the large image loads and again if the
			// load fails, so the cover area is never left empty.
			RequestManagerWrapper.wrap(Glide.with(getContext()))
					.load(column.getLargeImgUrl()).asBitmap().dontAnimate()
					.format(DecodeFormat.PREFER_ARGB_8888)
					.placeholder(R.drawable.ra_view_bg_column_info_default)
					.error(R.drawable.ra_view_bg_column_info_default).into(coverImage);
		}
	}

	/**
	 * 锁定该栏目信息条，之后将不会响应新的数据设置请求
	 */
	public final void lock() {
		this.locked = true;
	}
}
