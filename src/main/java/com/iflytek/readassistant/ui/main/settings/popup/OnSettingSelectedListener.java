package com.iflytek.readassistant.ui.main.settings.popup;

/**
 * 设置项点击监听器
 * 
 * @see {@link SettingType}
 */
public interface OnSettingSelectedListener {
	/**
	 * 点击设置项
	 * 
	 * @param type 点击的设置项类型
	 */
	void onSelect(SettingType type);
}
