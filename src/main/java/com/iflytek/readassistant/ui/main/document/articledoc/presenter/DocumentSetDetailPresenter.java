/*
 * Loads the documents of one set into an ArticleDocListPresenter and reloads them after a
 * successful document-change event. setDocumentSet and attachListPresenter can arrive in either
 * order. Loading fills the list only once a list presenter is attached, and attachListPresenter
 * does nothing until a set exists. The constructor registers on the event bus. detach unregisters
 * and raises the finished flag so that late events are dropped.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.presenter;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.store.DocumentItemDao;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocListView;

import java.util.List;

public final class DocumentSetDetailPresenter extends BasePresenter<DocumentSetDetailView> {

	private boolean finished = false;
	private Context context;
	private DocumentItemDao documentManager;
	private DocumentSet documentSet;
	private ArticleDocListPresenter listPresenter;

	private ArticleDocListView<Object> listView;

	public DocumentSetDetailPresenter(Context context) {
		this.context = context;
		documentManager = DocumentListController.getInstance();
		// 注册事件总线
		EventBusRegistry.register(this, EventChannel.DOCUMENT_CHANGE);

	}

	@Override
	public final void attachView(DocumentSetDetailView view) {
		super.attachView(view);
		listView = view.getListView();
	}

	/**
	 * 设置文档集合
	 * 
	 */
	public final void setDocumentSet(DocumentSet documentSet) {
		// If no list presenter is attached yet, the load below only updates the view's title, and
		// attachListPresenter fills the list later.
		this.documentSet = documentSet;
		// 加载文档
        loadDocumentSet();
	}

	/**
	 * 初始化和绑定列表presenter
	 * 
	 */
	public final void attachListPresenter(ArticleDocListPresenter presenter) {
		this.listPresenter = presenter;
		// Without a set there is nothing to query, so only the reference is kept until
		// setDocumentSet runs.
		if (documentSet == null) {
			return;
		}

		List<DocumentItem> cacheDocList = documentManager.queryByParentId(documentSet.getId());
		// An empty list with cached documents triggers a full reload. An empty list with none gets
		// a null refresh so the presenter can place its empty item. A non-empty list only needs a
		// redraw.
		if (listPresenter.isEmpty()) {
			if (!CommonUtils.isCollectionEmpty(cacheDocList)) {
				loadDocumentSet();
			} else {
				listPresenter.updateContents(null, true);
			}
		} else {
			listPresenter.notifyChanged();
		}
	}

	/**
	 * 加载文档集合
	 * 
	 */
	private void loadDocumentSet() {
		Logger.debug("DocumentSetDetailPresenter", "loadDocumentSet()");
		if (documentSet != null) {
			List<DocumentItem> entities = documentManager.queryBySet(documentSet);
			if (listPresenter != null) {
				// The list is emptied and then refilled from the query result with refresh set, so
				// it holds this set's entities.
				listPresenter.clearContents();
				listPresenter.updateContents(entities, true);
			}

			if (view != null) {
				int size = entities != null ? entities.size() : 0;
				view.showMessage(documentSet.getName());
			}
		}
	}

	/**
	 * 处理释放
	 * 
	 */
	public final void detach() {
		// Raised before unregistering, so onEventMainThread ignores any event still delivered
		// afterwards.
		this.finished = true;
		EventBusRegistry.unregister(this,
				EventChannel.DOCUMENT_CHANGE);
	}

	/**
	 * 处理文档变更事件
	 * 
	 * @param object
	 */
	public final void onEventMainThread(Object object) {
		if (object == null) {
			return;
		}
		if (finished) {
			Logger.debug("DocumentSetDetailPresenter", "handleEvent() finishing return");
			return;
		}
		String code = null;
		// Only DocumentChangeEvent is handled; any other object passes through with no effect.
		if (object instanceof DocumentChangeEvent) {
			DocumentChangeEvent event = (DocumentChangeEvent) object;
			Logger.debug("DocumentSetDetailPresenter", "handleEventNewsList()| event= " + event);
			code = event.getCode();
			if (listView != null) {
				// The background tip is cleared for every change event, including failed ones,
				// before the code is checked.
				listView.setBackgroundTip("");
			}
			// 检查code码
			if (!"000000".equals(code)) {
				// Any code other than the success string stops here and leaves the list as it was.
				Logger.debug("DocumentSetDetailPresenter", "handleEventDocumentList()| not success, return");
				return;
			}
			loadDocumentSet();
		}
	}
}
