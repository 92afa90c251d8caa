package com.iflytek.readassistant.ui.splash;

/**
 * 欢迎页上各种事件
 */
public interface SplashAdListener {

	/**
	 * 广告图层被点击
	 */
	void onAdsViewClick();

	/**
	 * 跳过按钮被点击
	 */
	void onSkipViewClick();

	/**
	 * 广告图显示完成
	 */
	void onAdsShowComplete();
}
