/*
 * Handles a click on one category row: it marks the row as the only chosen one, redraws the list,
 * makes the row's category current in CategoryManager and then hands it to the adapter's
 * chooseListener. A null row is logged and ignored.
 */
package com.iflytek.readassistant.ui.main.document.title;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ui.main.document.list.CategoryManager;

/**
 * 专辑选择监听器，相当于Adapter的Item的Click事件
 */
final class DocumentTitleAdapterItemListener implements OnDocumentTitleItemClickListener {
	final DocumentTitleAdapter adapter;
	
	DocumentTitleAdapterItemListener(DocumentTitleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(DocumentTitleInfo documentTitleInfo) {
		if (documentTitleInfo == null) {
			Logger.d("DocumentTitleAdapter", "onClickItem() | documentTitleInfo is null");
			return;
		}
		
		// 设置当前titleInfo标题条目为选中
		adapter.setCurrentChooseDocumentTitleInfo(documentTitleInfo.getCategoryId());

		// 更新Adapter
		adapter.notifyDataSetChanged();
		
		// 切换当前专辑
		CategoryManager.getInstance().setCategory(documentTitleInfo.getCategoryId());
		if (null != adapter.chooseListener) {
			adapter.chooseListener.onChosen(documentTitleInfo);
		}
	}
}
