package com.iflytek.readassistant.ui.copy;

/**
 * 复制朗读对话框View的接口
 */
interface CopyReadDialogView {

	/**
	 * 网络未连接提示
	 * 
	 * @param errorHint
	 */
	void showNetworkError(String errorHint);

	/**
	 * 解析失败提示
	 * 
	 * @param errorHint
	 */
	void showError(String errorHint);

	/**
	 * 关闭对话框
	 */
	void finish2();

}
