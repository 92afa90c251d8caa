package com.iflytek.readassistant.ui.column.hot.theme;

/**
 * 加载数据后，回调相应的状态
 *
 */
public interface ColumnHotThemeStateView {
	/**
	 * 显示文章列表
	 */
	void showContent();
	
	/**
	 * 显示出错信息，是否展示刷新按钮
	 * @param showButton
	 */
	void showError(boolean showButton, String errorMsg);

	/**
	 * 显示网络未连接
	 */
	void showNetworkError();
}
