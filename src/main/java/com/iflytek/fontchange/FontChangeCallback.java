package com.iflytek.fontchange;

/**
 * <p>
 * 字体缩放比例设置结果回调。
 */
public interface FontChangeCallback {
	/**
	 * 新的缩放比例已分发到所有已注册的页面
	 */
	void onFontScaleChanged(float scale);

	/**
	 * 缩放比例无效，未做任何改变
	 */
	void onFontScaleFailed();
}
