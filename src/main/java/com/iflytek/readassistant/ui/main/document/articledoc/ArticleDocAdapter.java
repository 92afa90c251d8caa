/*
 * Adapts a content list of document items to a multi-type list whose rows are documents, a
 * guide-line header, an empty view and a document-set info row. It turns taps on those rows into
 * playback, menu and navigation actions. The constructor builds the shared helpers and registers
 * each view type with its click targets. bindData and setDocumentSet then supply the list data and
 * the owning set, which the package-private listener classes read through the package-visible
 * fields. release clears the context and detaches the play presenter.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.content.Context;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;
import com.iflytek.readassistant.base.contentlist.view.ContentListView;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;
import com.iflytek.readassistant.ui.deferred.adapter.ItemLongClickListener;
import com.iflytek.readassistant.ui.deferred.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.document.view.DocumentSetInfoView;
import com.iflytek.readassistant.ui.main.adapter.DocListEmptyView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocViewHolder;
import com.iflytek.readassistant.ui.main.document.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.GuideLineListener;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemView;

/**
 * 听单ListView适配器
 */

public final class ArticleDocAdapter<CATEGORY> extends MultiTypeAdapter implements
		ContentListView<CATEGORY, DocumentItem>, DocumentItemView {

	// data
	DocumentSet documentSet;
	/**
	 * Set by bindData; the header listener searches it for the first document row when playing the
	 * whole set.
	 */
	protected ContentListData<ContentListItem<DocumentItem>> contentAdapter;
	private CATEGORY category;

	// listeners
	private ItemClickListener<ContentListItem<DocumentItem>> clickListener = new ArticleDocClickListener(this);
	/**
	 * One click listener and one long-click listener serve all three registered target views, and
	 * each dispatches on the resource id it receives.
	 */
	private ItemLongClickListener<ContentListItem<DocumentItem>> longClickListener = new ArticleDocLongClickListener(this);
	private final GuideLineListener headerListener = new ArticleDocHeaderListener(this);

	// views
	DocumentItemMoreDialogHelper moreMenu;
	/**
	 * A single header instance is registered as view type 1, so every header row shows this same
	 * view with the same listener.
	 */
	private DocumentGuideLineView guideLineView;
	Context context;
	/**
	 * Supplies the visible range and child views for refreshItems; until setVisibleItemProvider is
	 * called, refreshItems does nothing.
	 */
	private ContentEventListener visibleItemProvider;
	private final View emptyView;
	/**
	 * At most one dialog is kept: showError replaces it, and hideLoading dismisses it and clears
	 * the field.
	 */
	private LoadingDialog dialog;
	DocumentItemPlayPresenter playManager;
	// ---------------------------------- Adapter interfaces -------------------------------//


	public ArticleDocAdapter(Context context) {
		super(context);
		this.context = context;

		// Created once and shared by both the click and the long-click listener for the more menu.
		moreMenu = new DocumentItemMoreDialogHelper(context, this);
		guideLineView = new DocumentGuideLineView(this.context);
		guideLineView.setListener(headerListener);
		emptyView = new DocListEmptyView(this.context);
		playManager = new DocumentItemPlayPresenter();
		// attachView passes this adapter to the presenter as its DocumentItemView.
		playManager.attachView(this);

		// View type numbers must match the type field of each ContentListItem, because
		// getViewTypeOf returns that field unchanged: 0 documents, 1 header, 2 empty view, 3 set
		// info. Clicks and long clicks are wired to the root, the picture wrapper and the actions
		// area of a document row.
		registerViewClass(0, ArticleDocItemView.class)// document
				.registerViewClass(3, DocumentSetInfoView.class)
				.registerView(1, guideLineView)// header
				.registerView(2, emptyView) // empty view
				.setItemLongClickListener(R.id.fl_layout_article_item_article_pic_wrapper, longClickListener)
				.setItemLongClickListener(R.id.fl_view_article_item_root, longClickListener)
				.setItemLongClickListener(R.id.fl_layout_article_item_article_actions, longClickListener)
				.setItemClickListener(R.id.fl_layout_article_item_article_pic_wrapper, clickListener)
				.setItemClickListener(R.id.fl_view_article_item_root, clickListener)
				.setItemClickListener(R.id.fl_layout_article_item_article_actions, clickListener);
	}

	@Override
	protected long getItemIdOf(Object data) {
		ContentListItem item = (ContentListItem) data;
		Logger.debug("ArticleDocItemAdapter", "getItemId()");

		// The id is the hash of the document's origin id, and -1 when the item, its document or
		// the origin id is missing. For example, origin id "abc" yields "abc".hashCode(), which is
		// 96354.
		long id = -1;
		if(item != null && item.data != null) {
			String documentId = ((DocumentItem) item.data).getOriginId();
			id = documentId == null ? -1 : documentId.hashCode();
		}

		return id;
	}

	@Override
	protected void bindView(View view, Object data, int index, int viewType) {
		ContentListItem item = (ContentListItem) data;
		Logger.debug("ArticleDocItemAdapter", "onBindView()");

		// Only document rows and set-info rows are bound here; the header and empty views are
		// registered as fixed instances and take no data.
		if(view instanceof ArticleDocItemView) {
			// 绑定数据
			DocumentItem document = (DocumentItem) item.data;
			ArticleDocItemView docView = (ArticleDocItemView) view;
			docView.bindDocument(document);

			// 显示底部分割线
			ArticleDocViewHolder holder = (ArticleDocViewHolder) docView.getTag();
			// A row without its view holder only logs; otherwise its bottom divider is made
			// visible.
			if(holder == null) {
				Logger.debug("ArticleItemView", "setBottomDividerLineVisible()| ho holder found");
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			// 更新播放状态
			docView.showPlayState(playManager.getItemPlayState(document));

		} else if(view instanceof DocumentSetInfoView) {
			DocumentSetInfoView docSetInfoView = (DocumentSetInfoView) view;
			// Shows whatever set was last passed to setDocumentSet, which is null before the first
			// call.
			docSetInfoView.bind(documentSet);
		}
	}

	@Override
	protected int getViewTypeOf(Object data) {
		return ((ContentListItem) data).type;
	}


	// -------------------------------------------------------------------------------//

	// --------------------------------- ContentListView interfaces ------------------------------//

	@Override
	public void setDataSource(ContentDataSource<CATEGORY> dataSource) {
		// ignored
	}

	@Override
	public void setEventListener(ContentEventListener eventListener) {
		// ignored
	}

	public void init() {
		// ignored
	}

	@Override
	public void bindData(CATEGORY category, ContentListData<ContentListItem<DocumentItem>> data) {
		// Only keeps references; no redraw is requested here.
		this.category = category;
		this.contentAdapter = data;
	}

	@Override
	public void release() {
		// After release the context is gone and the presenter no longer has this adapter as its
		// view, so the adapter is not meant to be used again.
		context = null;
		playManager.detachView();
	}

	// ------------------------------------------------------------------------------------//

	// ------------------------------------- event listeners ------------------------------//

	@Override
	public void refreshItems() {
		// Updates only the on-screen rows instead of rebinding the whole list. Child views are
		// indexed from the first visible position, so with first 5 and last 8, positions 5 to 8
		// map to children 0 to 3.
		if(visibleItemProvider != null) {
			int first = visibleItemProvider.getFirstVisiblePosition();
			int last = visibleItemProvider.getLastVisiblePosition();
			// 刷新可见的文档 item 的播放状态
			for(int i = first; i <= last; i++) {
				View v = visibleItemProvider.getChildView(i - first); // 从0开始索引
				// Header, empty and set-info rows are skipped; only document rows carry a play
				// state.
				if(v instanceof ArticleDocItemView) {
					ArticleDocItemView view = (ArticleDocItemView) v;
					view.showPlayState(playManager.getItemPlayState(view.getDocument()));
				}
			}
		}
	}

	@Override
	public void showToast(String toast) {
		UiUtils.showToast(context, toast);
	}

	@Override
	public void showError(String errorMsg) {
		// Any older dialog is dismissed first so only one is on screen; the error text is shown as
		// the loading dialog's hint.
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new LoadingDialog(context);
		dialog.setHint(errorMsg);
		dialog.show();
	}

	/*
	 * --------------------------- setter / getter ---------------------------#
	 */
	public void setDocumentSet(DocumentSet documentSet) {
		// Read by the click and header listeners and by set-info rows; the click and header
		// listeners show a toast instead of acting while it is null.
		this.documentSet = documentSet;
	}

	public void setVisibleItemProvider(ContentEventListener visibleItemProvider) {
		this.visibleItemProvider = visibleItemProvider;
	}

	@Override
	public void hideLoading() {
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
