package com.iflytek.fontchange;

/**
 * <p>
 * 字体大小设置接口。
 */
public interface FontChanger {
	/**
	 * 设置字体缩放比例，1.0 为原始大小；结果通过 callback 通知
	 */
	void changeFontScale(float scale, FontChangeCallback callback);
}
