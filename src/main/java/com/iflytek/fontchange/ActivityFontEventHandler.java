package com.iflytek.fontchange;

import android.app.Activity;

public interface ActivityFontEventHandler {
	/**
	 * 设置是否启动字体刷新功能
	 * 
	 * @param enabled
	 *            是否启动
	 * @return 当前实例
	 */
	ActivityFontEventHandler setEnabled(boolean enabled);

	/**
	 * 获取字体替换器
	 * 
	 * @return {@link FontChangeHandler}
	 */
	FontChangeHandler getFontChangeHandler();

	/**
	 * <p>
	 * 禁用自动添加 FontChangeInflaterFactory。
	 * 禁用后，attach 时不再为 Activity 的 LayoutInflater 设置该 Factory。
	 * 
	 * @return 返回 {@link ActivityFontEventHandler}
	 */
	ActivityFontEventHandler disableAutoInflate();

	/**
	 * Makes onFontChanged refresh at once even when the activity is not resumed, instead of
	 * waiting for resume.
	 */
	ActivityFontEventHandler forceUpdate();

	void attach(Activity activity);

	void detach();

	void onViewCreated();

	void setResumed(boolean resumed);

	void onFontChanged();
}
