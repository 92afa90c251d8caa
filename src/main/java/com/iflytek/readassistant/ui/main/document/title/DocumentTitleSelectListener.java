package com.iflytek.readassistant.ui.main.document.title;

/**
 * 可选择了标题的监听器
 */
public interface DocumentTitleSelectListener {
	/**
	 * Gets a non-null choice. onDismiss follows every close.
	 */
	void onSelect(DocumentTitleInfo documentTitleInfo);
	
	void onDismiss();
}
