/*
 * Loads the documents of the current category and hands them to its DocumentListView, either as a
 * list or as an empty page. register subscribes to the document-list event channel and loads once.
 * Category changes and successful document change events then trigger a reload, and detachView
 * unsubscribes.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.presenter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.ui.main.document.list.CategoryChangedEvent;
import com.iflytek.readassistant.ui.main.document.list.CategoryManager;

import java.util.List;

/**
 * 听单文章列表展现presenter
 */

public final class DocumentListPresenter extends BasePresenter<DocumentListView> {
	private CategoryManager categoryManager;
	/**
	 * Holds the last loaded list; each load replaces it.
	 */
	private List<DocumentItem> documents;

	public DocumentListPresenter() {
		categoryManager = CategoryManager.getInstance();
	}

	public void register() {
		// 注册分类切换的监听
		EventBusRegistry.registerIfAbsent(this, EventChannel.DOCUMENT_LIST);
		// 加载数据
		loadDocuments();
	}

	// ----------------------------- eventBus listeners ------------------------------//


	public void onEventMainThread(EventBaseParam event) {
		// Events of other types arriving on this channel are ignored.
		if(event instanceof CategoryChangedEvent) {
			// 当前分类变化
			loadDocuments();

		} else if(event instanceof DocumentChangeEvent) {
			// 文档变化事件
			DocumentChangeEvent documentChangeEvent = (DocumentChangeEvent) event;
			Logger.debug("DocumentListPresenter", "handleEventNewsList()| event= " + documentChangeEvent);
			// Only result code "000000" counts as success; with any other code, the shown list
			// stays as it is.
			if(!"000000".equals(documentChangeEvent.getCode())) {
				Logger.debug("DocumentListPresenter", "handleEventDocumentList()| not success, return");
				return;
			}

			loadDocuments();
		}
	}

	// --------------------------------------------------------------------------------//

	private void loadDocuments() {
		// The category is read afresh on each load, so a reload after a category change picks up
		// the new one.
		String category = categoryManager.getCategory();
		documents = ArticleDataHelper.listArticlesByCategory(category);

		// A null or empty result shows the empty page instead of a list.
		if(CollectionUtils.isCollectionEmpty(documents)) {
			// 没有数据，通知页面显示空页
			view.showEmpty();
		} else {
			view.showDocuments(category, documents);
		}
	}

	// --------------------------------------------------------------------------------//


	@Override
	public void detachView() {
		// The view is detached first, then the event subscription is removed so no further reloads
		// are triggered.
		super.detachView();
		//  关闭当前界面时，销毁注册
		EventBusRegistry.unregisterIfRegistered(this, EventChannel.DOCUMENT_LIST);
	}
}
