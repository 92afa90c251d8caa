/*
 * When a document is selected, it is added to the current category through
 * ArticleDataHelper.addToCurrentCategory.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.ui.document.handler.DocumentCallback;

/**
 * 文档选项点击回调
 */
final class DocumentOptionCallback implements DocumentCallback {
	final ColumnHotArticleContentAdapter owner;

	DocumentOptionCallback(ColumnHotArticleContentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onDocumentSelected(DocumentItem documentItem) {
		ArticleDataHelper.addToCurrentCategory(documentItem);
	}
}
