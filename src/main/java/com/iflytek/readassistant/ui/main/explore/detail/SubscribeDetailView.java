/*
 * Display operations that SubscribeDetailResultCallback and SubscribeDetailPresenter call to
 * switch the detail screen between content, error, offline and account info states.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

/**
 * 
 * 公众号详情显示操作
 *
 */
public interface SubscribeDetailView {
	public void showContent();
	public void showError(boolean  isValid, String  message);
	public void showNetworkError();
	public void showSubscribeInfo(SubscribeInfo info);
}
