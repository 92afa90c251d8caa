/*
 * Settings row with an on/off switch, inflated from its own layout. Subclasses give the title, the
 * type and two handlers: one for taps on the switch and one for taps elsewhere on the row, each
 * routed through its own listener object. setChecked changes the checked field and the switch's
 * selected state together.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * @ClassName: CommonSwitchSettingView
 * @Description: 通用开关设置项虚类
 */
public abstract class CommonSwitchSettingView extends AbsSettingItemView{
	
	protected LinearLayout rootLayout;
	protected ImageView iconView;
	protected TextView titleView;
	protected ImageView switchButton;
	protected View dividerView;
	
	protected boolean checked;
	
	public CommonSwitchSettingView(Context context) {
		this(context, null);
	}

	public CommonSwitchSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_common_switch_setting_item, this);
		rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
		iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
		titleView = (TextView) findViewById(R.id.ra_setting_item_title);
		switchButton = (ImageView) findViewById(R.id.ra_setting_item_switch_btn);
		dividerView = findViewById(R.id.ra_setting_item_divider);
		
		//图标资源id
		int resId = R.drawable.ra_ic_state_setting_icon_night_mode;
			SkinHelper.createBuilder(iconView).addAttr("src", resId).apply(false);
		
		//标题
		titleView.setText(getTitle());
		settingType = getSettingType();

		//开关的点击事件
		switchButton.setOnClickListener(new SwitchSettingClickListener(this));
		//整个设置项的点击事件
		setOnClickListener(new SwitchSettingToggleListener(this));
	}
	
	/**
	 * 设置开关状态
	 * @param isChecked
	 */
	public final void setChecked(boolean isChecked) {
		// Only updates what is shown and stored; it does not call onSwitchChanged, so the page can
		// set the initial state without triggering handlers.
		checked = isChecked;
		switchButton.setSelected(isChecked);
	};
	
	/**
	 * 获取设置项标题
	 * @return
	 */
	protected abstract String getTitle();
	
	/**
	 * 点击开关后的事件处理
	 */
	protected abstract void onSwitchChanged();
	
	/**
	 * 点击区域除开关区域的事件处理
	 */
	protected abstract void onItemClick();
	
	@Override
	public final void hideDivider() {
		dividerView.setVisibility(View.GONE);
	};
	
	/**
	 * 供外部设置开关是否enable
	 */
	public final void setSwitchEnabled(boolean enabled){
		switchButton.setEnabled(enabled);
	}
}
