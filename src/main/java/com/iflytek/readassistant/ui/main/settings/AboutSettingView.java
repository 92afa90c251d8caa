/*
 * Settings row that shows the about icon and title and opens AboutActivity when clicked.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;

/**
 * @ClassName: AboutSettingView
 * @Description: 关于界面相关
 */
public final class AboutSettingView extends CommonSettingView{

	public AboutSettingView(Context context) {
		super(context);
	}

	@Override
	protected final int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_about;
	}

	@Override
	protected final String getTitle() {
		return "关于";
	}

	@Override
	protected final SettingType getSettingType() {
		return SettingType.ABOUT;
	}

	@Override
	protected final void onItemClick() {
		ActivityLauncher.startActivityForClass(context, AboutActivity.class, null);
	}

	/**
	 * A positive top margin makes OtherSetActivity start a new group at this row: it uses this
	 * value as the row's top margin and hides the divider of the row above.
	 */
	@Override
	public final int getTopMargin() {
		return UiUtils.dipToPx(context, 10);
	}
}
