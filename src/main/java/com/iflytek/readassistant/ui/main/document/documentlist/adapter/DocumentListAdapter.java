/*
 * Backs a ListView for one document set, with a guide-line header, the set's documents and a final
 * add-article entry, and builds each row view itself. setSetId and setDocuments supply the data.
 * The header and document rows call back into this adapter for play-all, sort reversal, clicks and
 * long clicks. A play presenter attached in the constructor handles playback and is detached in
 * releasePlayer, while refreshItems redraws play state through the ListView last seen in getView.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.main.document.list.DocumentSortSetting;
import com.iflytek.readassistant.ui.main.document.articledoc.DocumentItemMoreDialogHelper;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocItemListener;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.DocumentAddArticleView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.GuideLineListener;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.ui.main.document.common.DocumentItemView;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.Collections;
import java.util.List;

/**
 * 文档列表适配器：首项为引导栏，末项为添加文章入口，其余为文档
 */

public final class DocumentListAdapter extends BaseAdapter implements ArticleDocItemListener,
		GuideLineListener, DocumentItemView {
	/**
	 * Used for toasts and dialogs; getView builds its views from the parent's context instead.
	 */
	private Context context;
	private LoadingDialog dialog;
	private String setId;
	/**
	 * Kept in display order; setDocuments and onSortChanged reverse this very list in place, so
	 * the list the caller passed is reordered too.
	 */
	private List<DocumentItem> documents;
	private DocumentItemPlayPresenter playManager;
	private DocumentItemMoreDialogHelper moreMenu;
	/**
	 * Remembered from getView so refreshItems can reach the visible rows; it stays null until the
	 * first row is drawn.
	 */
	private ViewGroup parentView;

	public DocumentListAdapter(Context c) {
		context = c;

		moreMenu = new DocumentItemMoreDialogHelper(context, this);
		playManager = new DocumentItemPlayPresenter();
		playManager.attachView(this);
	}

	@Override
	public int getCount() {
		// A null or empty list shows nothing at all, not even the header; otherwise two extra rows
		// are added. Three documents give five rows: 0 is the header, 1 to 3 are documents, and 4
		// is the add-article entry.
		return CollectionUtils.isCollectionEmpty(documents) ? 0 : documents.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// Rows are identified only by their position; getView reads the documents list directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header, 2 is the last row and 1 is every document row; getViewTypeCount
		// must stay 3 to match.
		return position == 0 ? 0 : position == getCount() - 1 ? 2 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		parentView = parent;
		ViewGroup root = parent;
		View view = convertView;
		Context context = root.getContext();
		// A new view is created only when none is recycled. ListView recycles by view type, so a
		// given convertView already has the right class for this position.
		if(view == null) {
			int viewType = getItemViewType(position);
			if(viewType == 0) {
				view = new DocumentGuideLineView(context);

			} else if(viewType == 2) {
				view = new DocumentAddArticleView(context);

			} else if(viewType == 1) {
				view = new ArticleDocItemView(context);
			}
		}

		// 更新数据
		if(view instanceof DocumentGuideLineView) {
			DocumentGuideLineView guideLine = (DocumentGuideLineView) view;
			guideLine.hideDeleteAllButton();
			guideLine.updateCountText();
			guideLine.setListener(this);

		} else if(view instanceof ArticleDocItemView) {
			ArticleDocItemView itemView = (ArticleDocItemView) view;
			// Document rows start at position 1, so position 1 maps to index 0.
			DocumentItem document = documents.get(position - 1);

			itemView.bindDocument(document);
			itemView.showPlayState(playManager.getItemPlayState(document));
			itemView.setListener(this);
		}

		// 更新皮肤
		SkinManager.getInstance().applyToView(view, true);
		// 更新字体
		FontChangeManager.getInstance().applyFont(view);

		return view;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public void setDocuments(List<DocumentItem> documents) {
		this.documents = documents;
		// With sorting enabled, the incoming list is reversed in place before the redraw.
		if(DocumentSortSetting.isDocumentSortEnabled()) {
			Collections.reverse(this.documents);
		}
		notifyDataSetChanged();
	}

	// ----------------------------- events of adapter -------------------------------//

	@Override
	public void onPlayListClick() {
		DefaultUmengEventHelper.recordEvent("homeDocument_play_all_click");
		DataStatisticsHelper.recordOpEvent("FT01020");

		// Plays from the first document in display order, which after a reversal is the last one
		// in the stored order.
		List<DocumentItem> documents = this.documents;
		if(!CollectionUtils.isCollectionEmpty(documents)) {
			playManager.handlePlay(setId, documents, documents.get(0), true, false);
		}
	}

	@Override
	public void onDeleteAllClick() {
		// nothing
	}

	@Override
	public void onSortChanged() {
		// 更新数据
		if(!CommonUtils.isCollectionEmpty(documents)) {
			Collections.reverse(documents);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(int resId, DocumentItem document) {
		// Without a set id, clicks only show a toast, since both playback and the menu need it.
		if(TextUtils.isEmpty(setId)) {
			showToast("听单信息为空");
		} else {
			switch(resId) {
				case R.id.fl_view_article_item_root:
					// The row root goes through handleItemClick, and the picture wrapper goes
					// straight to playItem; both receive the list in display order.
					playManager.handleItemClick(setId, documents, document);
					DefaultUmengEventHelper.recordEvent("homeArticle_list_click");
					DataStatisticsHelper.recordOpEvent("FT01027");
					break;
				case R.id.fl_layout_article_item_article_pic_wrapper:
					DefaultUmengEventHelper.recordEvent("homeArticle_list_play_btn_click");
					DataStatisticsHelper.recordOpEvent("FT01026");
					playManager.playItem(setId, documents, document);
					break;
				case R.id.fl_layout_article_item_article_actions:
					moreMenu.showMoreMenu(setId, document); // 3dot
					DefaultUmengEventHelper.recordEvent("homeArticle_list_more_click");
					DataStatisticsHelper.recordOpEvent("FT01053");
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onItemLongClick(int resId, DocumentItem document) {
		// Only a long press on the row root opens the more menu, logged under its own statistics
		// code; other ids are ignored.
		switch(resId) {
			case R.id.fl_view_article_item_root:
				moreMenu.showMoreMenu(setId, document); // 3dot
				DefaultUmengEventHelper.recordEvent("homeArticle_list_more_click");
				DataStatisticsHelper.recordOpEvent("FT01028");
				break;
			default:
				break;
		}
	}

	@Override
	public void refreshItems() {
		// Does nothing until getView has recorded a ListView parent. Children are indexed from the
		// first visible position, so with rows 4 to 7 visible, position 4 is child 0.
		if(parentView instanceof ListView) {
			ListView list = (ListView) parentView;
			int first = list.getFirstVisiblePosition();
			int last = list.getLastVisiblePosition();
			// 刷新可见的文档 item 的播放状态
			for(int i = first; i <= last; i++) {
				View v = list.getChildAt(i - first); // 从0开始索引
				if(v instanceof ArticleDocItemView) {
					ArticleDocItemView view = (ArticleDocItemView) v;
					view.showPlayState(playManager.getItemPlayState(view.getDocument()));
				}
			}
		}
	}

	public void releasePlayer() {
		// Counterpart of the attachView call in the constructor.
		playManager.detachView();
	}

	// -------------------------------------------------------------------------------//

	// ----------------------------- view interfaces ---------------------------------//


	@Override
	public void showToast(String toast) {
		UiUtils.showToast(context, toast);
	}

	@Override
	public void showError(String errorMsg) {
		// Replaces any dialog still showing, so at most one is open; hideLoading dismisses it and
		// clears the field.
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new LoadingDialog(context);
		dialog.setHint(errorMsg);
		dialog.show();
	}

	@Override
	public void hideLoading() {
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	// -------------------------------------------------------------------------------//
}
