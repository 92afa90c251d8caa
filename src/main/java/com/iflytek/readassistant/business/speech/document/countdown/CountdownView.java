package com.iflytek.readassistant.business.speech.document.countdown;

/**
 * 倒计时界面UI接口
 */
public interface CountdownView {

	/**
	 * 显示剩余时间
	 *
	 * @param timeStr 剩余时间文本
	 */
	void showTime(String timeStr);

	/**
	 * 显示播完当前文章关闭
	 */
	void showAfterArticle();

	/**
	 * 显示无
	 */
	void showNone();
}
