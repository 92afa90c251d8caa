/*
 * Runs after the login check passes for a hot-column article's add-to-list button, and toggles
 * whether that article is in the user's document list. An article already in the list is removed,
 * otherwise it is added. Either way the button state is updated, an event is posted on the
 * matching bus channel and a toast is shown. The adapter and its context are reached through the
 * click listener that created this callback, so that adapter must still hold a usable context when
 * login completes.
 */
package com.iflytek.readassistant.ui.column.hot;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.LoginCompleteCallback;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.scene.DefaultArticleTag;
import com.iflytek.readassistant.ui.main.article.view.item.CommonArticleView;
import com.iflytek.readassistant.ui.main.document.event.EventHomeReset;

final class ColumnHotAddToListCallback implements LoginCompleteCallback {
	final ColumnHotArticleClickListener parentListener;
	final ContentItem cardInfo;
	final CommonArticleView articleView;
	final MetaData contentData;
	ColumnHotAddToListCallback(
			ColumnHotArticleClickListener parentListener,
			ContentItem cardInfo,
			CommonArticleView articleView,
			MetaData contentData) {
		this.parentListener = parentListener;
		this.cardInfo = cardInfo;
		this.articleView = articleView;
		this.contentData = contentData;
	}
	@Override
	public final void onComplete() {
		// A non-null lookup result means the card is already in the list, and that alone decides
		// between removing and adding.
		DocumentItem documentItem = ColumnHotArticleContentAdapter.getDocumentItem(cardInfo);
		if (documentItem != null) {
			// 已添加在列表中，从列表中移除
			DocumentListController.getInstance().removeFavorite(documentItem);
			// Removal posts a home-reset event on the document channel, while the add branch posts
			// on the article channel instead.
			EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new EventHomeReset());
			articleView.updateAddListState(false);
			UiUtils.showToastRes(parentListener.adapter.context, R.string.already_remove_from_list);
		} else {
			// 未添加在列表中，添加到列表中
			articleView.updateAddListState(true);
			ColumnHotArticleContentAdapter.addToDocument(parentListener.adapter, contentData);
			EventBusRegistry.getEventBus(EventChannel.ARTICLE).post(new DefaultArticleTag());
			ArticleDataHelper.showAddToListToast(parentListener.adapter.context);
		}
	
	}
}
