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
	 * Refresh requests redraw the adapter's rows; toasts and the loading hint go to the adapter.
	 */
	@Override
	public final void refreshItems() {
		owner.refreshDocItemPlayState();
	}

	@Override
	public final void showToast(String item) {
		owner.showToast(item);
	}

	@Override
	public final void showError(String item) {
		owner.showError(item);
	}

	@Override
	public final void hideLoading() {
		owner.hideLoading();
	}
}
