package com.iflytek.readassistant.ui.splash;

/**
 * Called at most once per controller, from finish(). adClicked is true only when the ad had a
 * non-default action, which runs after this callback.
 */
public interface SplashFinishListener {
	/**
	 * 欢迎页结束回调
	 * 
	 * @param adClicked
	 *            广告是否被点击
	 */
	void onFinish(boolean adClicked);
}
