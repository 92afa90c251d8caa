/*
 * Displays a theme's title, description and large image as a header. The constructors chain down
 * to the three-argument one, which inflates the layout into this view and caches the child views,
 * so bindThemeInfo can fill them at any later time. A null theme leaves the current contents
 * unchanged.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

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
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 栏目首页-专辑itemview, 由标题，简介，图片组成
 *
 */
public class ThemeInfoView extends FrameLayout {
	/**
	 * 专辑展示视图
	 */
	private View themeInfoLayout;
	/**
	 * 专辑图片
	 */
	private ImageView imageView;
	/**
	 * 专辑标题
	 */
	private TextView titleView;
	/**
	 * 专辑简介
	 */
	private TextView descView;
	/**
	 * 专辑信息
	 */
	private ThemeInfo themeInfo;

	public ThemeInfoView(Context context) {
		this(context, null);
	}

	public ThemeInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public ThemeInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 通过xml直接加载xml中的布局
		LayoutInflater.from(context).inflate(R.layout.ra_view_theme_info_view, this);
		themeInfoLayout = findViewById(R.id.layout_theme_info);
		imageView = (ImageView) findViewById(R.id.theme_img);
		titleView = (TextView) findViewById(R.id.txtview_theme_title);
		descView = (TextView) findViewById(R.id.txtview_theme_desc);
	}

	/**
	 * 设置专题信息
	 *
	 * @param themeInfo
	 */
	public final void bindThemeInfo(ThemeInfo themeInfo) {
		if (themeInfo != null) {
			this.themeInfo = themeInfo;
			titleView.setText(themeInfo.getTitle());
			descView.setText(themeInfo.getDesc());
			// The image is loaded through the Glide wrapper as a center-cropped ARGB_8888 bitmap.
			// The default theme drawable is shown while it loads and again if the load fails.
			RequestManagerWrapper.wrap(Glide.with(getContext()))
					.load(themeInfo.getLargeImgUrl())
					.asBitmap().centerCrop()
					.format(DecodeFormat.PREFER_ARGB_8888)
					.placeholder(R.drawable.ra_btn_fg_theme_default)
					.error(R.drawable.ra_btn_fg_theme_default)
					.into(imageView);
		}
	}
}
