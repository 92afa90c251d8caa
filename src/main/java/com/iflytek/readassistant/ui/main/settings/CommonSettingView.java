/*
 * Standard settings row inflated from a layout with icon, title, hint, tip, arrow and divider.
 * Subclasses supply the icon resource, title and setting type, which initView reads once during
 * construction, and one listener handles clicks on the whole row. setTip and hideDivider let the
 * owning page adjust the row afterwards.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * @ClassName: CommonSettingView
 * @Description: 通用设置项虚类
 */
public abstract class CommonSettingView extends AbsSettingItemView{
	
	protected LinearLayout rootLayout;
	protected ImageView iconView;
	protected TextView titleView;
	protected TextView hintView;
	protected TextView tipView;
	protected ImageView arrowView;
	protected View dividerView;
	
	public CommonSettingView(Context context) {
		this(context, null);
	}

	public CommonSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void initView(Context context) {
		// Passing this as the parent attaches the inflated views as this row's children, which is
		// why the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.ra_view_common_setting_item, this);
		rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
		iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
		titleView = (TextView) findViewById(R.id.ra_setting_item_title);
		hintView = (TextView) findViewById(R.id.ra_setting_item_hint);
		tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
		arrowView = (ImageView) findViewById(R.id.ra_setting_item_arrow_enter);
		dividerView = findViewById(R.id.ra_setting_item_divider);
		
		//图标资源id
		int resId = getIconRes();
		// A resource id of zero or less means no icon; VersionCheckSettingView returns 0 and so
		// shows its title without one.
		if(resId <= 0){
			iconView.setVisibility(View.GONE);
		}else{
			SkinHelper.createBuilder(iconView).addAttr("src", resId).apply(false);
		}
		
		//标题
		titleView.setText(getTitle());
		settingType = getSettingType();

		// Clicks on any part of the row go to SettingClickListener, which receives this view.
		setOnClickListener(new SettingClickListener(this));
	}
	
	/**
	 * 获取设置项图标资源id
	 * @return
	 */
	protected abstract int getIconRes();
	
	/**
	 * 获取设置项标题
	 * @return
	 */
	protected abstract String getTitle();
	
	/**
	 * 点击设置项时的事件处理
	 */
	protected abstract void onItemClick();
	
	@Override
	public final void hideDivider() {
		dividerView.setVisibility(View.GONE);
	};
	
	/**
	 * 设置右侧提示文字
	 * @param tip
	 */
	public final void setTip(String tip) {
		tipView.setText(tip);
		// An empty tip makes the view INVISIBLE, not GONE, so it keeps its space in the row either
		// way.
		tipView.setVisibility(CommonUtils.isCharSequenceEmpty(tip) ? View.INVISIBLE : View.VISIBLE);
	};
}
