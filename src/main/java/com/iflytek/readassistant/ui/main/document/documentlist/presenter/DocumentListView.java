package com.iflytek.readassistant.ui.main.document.documentlist.presenter;

import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.data.content.DocumentItem;

import java.util.List;

/**
 * 文章列表页面，包括：
 * 1. 文档列表
 * 2. 空数据页
 */

public interface DocumentListView extends PresenterView {

	/**
	 * 显示文档列表
	 *
	 * @param category    听单的categoryName
	 * @param documentSet 文档列表
	 */
	void showDocuments(String category, List<DocumentItem> documentSet);

	/**
	 * 显示空数据页面
	 */
	void showEmpty();
}
