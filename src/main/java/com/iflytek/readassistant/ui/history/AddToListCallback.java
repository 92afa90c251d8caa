/*
 * Reports the result of creating a document for the listen list: a non-null selected document
 * shows the added toast through ArticleDataHelper, and null shows a failure toast through the
 * adapter.
 */
package com.iflytek.readassistant.ui.history;

import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.ui.document.handler.DocumentCallback;

/**
 * 加入听单回调。
 */
final class AddToListCallback implements DocumentCallback {
	final ReadHistoryAdapter adapter;

	AddToListCallback(ReadHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onDocumentSelected(DocumentItem documentItem) {
		if (null != documentItem) {
			ArticleDataHelper.showAddToListToast(adapter.context);
		} else {
			adapter.showToast("加入听单失败");
		}
	}
}
