/*
 * When a document is picked, adds it to the current category, refreshes the browser's collection
 * button, notifies the article list and shows the added-to-list toast.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.document.handler.DocumentCallback;
import com.iflytek.readassistant.ui.main.article.scene.DefaultArticleTag;

final class ArticleDeleteCallback implements DocumentCallback {
	final BrowserActivity activity;

	ArticleDeleteCallback(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDocumentSelected(final DocumentItem documentItem) {
		ArticleDataHelper.addToCurrentCategory(documentItem);
		this.activity.updateCollectionButton();
		// Posted only after the category change, so subscribers on the ARTICLE_LIST channel see
		// the updated data.
		EventBusRegistry.getEventBus(EventChannel.ARTICLE_LIST).post(new DefaultArticleTag());
		ArticleDataHelper.showAddToListToast(this.activity);
	}
}
