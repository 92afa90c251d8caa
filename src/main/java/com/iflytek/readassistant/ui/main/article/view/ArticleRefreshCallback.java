package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.ui.main.document.common.DocumentItemView;

/**
 * 刷新文章列表回调
 */
final class ArticleRefreshCallback implements DocumentItemView {
	final ColumnHotArticleContentAdapter owner;

	ArticleRefreshCallback(ColumnHotArticleContentAdapter owner) {
		this.owner = owner;
	}

	/**
	 * Only refresh requests are acted on. Item update, removal and clear events are ignored.
	 */
	@Override
	public final void refreshItems() {
		ColumnHotArticleContentAdapter.refreshArticles(owner);
	}

	@Override
	public final void onItemUpdated(String item) {

	}

	@Override
	public final void onItemRemoved(String item) {

	}

	@Override
	public final void onItemsCleared() {

	}
}
