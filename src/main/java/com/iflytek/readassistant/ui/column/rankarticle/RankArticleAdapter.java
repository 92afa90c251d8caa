/*
 * List adapter for the ranked-column screen that renders three row kinds from its contents: type 1
 * as the column header, type 2 as the guide row with update time and play-all button, and every
 * other type as an article row. It passes itself to ArticleActionListener and
 * AdapterPlayAllListener, which read its contents and context when rows are clicked. An
 * ItemStateRefreshPresenter attached in the constructor calls refreshItems so that visible article
 * rows can update their play state.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.column.ColumnArticleItemListener;
import com.iflytek.readassistant.ui.column.ColumnArticleItemView;
import com.iflytek.readassistant.ui.column.ColumnInfoView;
import com.iflytek.readassistant.ui.column.ColumnPageType;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshView;
import com.iflytek.skin.manager.core.SkinManager;

public final class RankArticleAdapter extends BaseContentAdapter<ColumnPageType, ContentItem> implements ItemStateRefreshView {

	private ColumnArticleItemListener articleListener = new ArticleActionListener(this);
	private PlayAllListener playAllListener = new AdapterPlayAllListener(this);
	private ItemStateRefreshPresenter articleHelper;
	Context context;

	public RankArticleAdapter(Context context) {
		super(context);
		this.context = context;
		articleHelper = new ItemStateRefreshPresenter();
		articleHelper.attachView(this);
	}
	

	/**
	 * 计算 id
	 *
	 * @param position
	 *            下标
	 * @param item
	 *            原始数据项
	 * @return 计算后的唯一 id
	 */
	@Override
	protected final long computeItemId(int position, ContentListItem<ContentItem> item) {
		// Null rows and rows without data share id -1; other rows use the data's hashCode, so ids
		// follow ContentItem's hashCode.
		if (item == null) {
			return -1;
		}else{
			ContentItem contentItem = item.data;
			return contentItem == null ? -1 : contentItem.hashCode();
		}
	}
	
	/**
	 * 获取每一项的view类型
	 * 
	 * @param position 下标
	 * @return 类型标识
	 */
	@Override
	public final int getItemViewType(int position) {
		// The row's type is returned as is, so types must stay below getViewTypeCount, as the list
		// view framework requires.
		return contents.get(position).type;
	}

	/**
	 * View 类型数量
	 *
	 * @return 类型数量
	 */
	@Override
	public final int getViewTypeCount() {
		// 目前有三种显示类型
		return 3;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentListItem<ContentItem> item = this.contents.get(position);
		View view = null;

		if (item == null) {
			return null;
		}
		// 无可复用的 view 时按类型新建：1 为栏目信息，2 为引导栏，其余为文章
		if (convertView == null) {
			if (1 == item.type) {
				view = new ColumnInfoView(context);
			}else if(2 == item.type){
				view = new RankArticleGuideView(context);
			
			}else{
				view = new ColumnArticleItemView(context);
			}
		}else{
			view = convertView;
		}

		// Binding goes by the view's class rather than item.type, so a recycled view is bound
		// according to what it is; the list view hands back a convertView of the same view type.
		if (view instanceof ColumnInfoView) {
			ColumnInfo columnInfo = ((ContentItem) item.data).getColumnInfo();
			((ColumnInfoView) view).setColumn(columnInfo);
		}else if (view instanceof RankArticleGuideView) {
			((RankArticleGuideView) view).setUpdateTime(((ContentItem) item.data).getUpdateTime());
			((RankArticleGuideView) view).setPlayAllListener(playAllListener);
		}else if (view instanceof ColumnArticleItemView) {
			((ColumnArticleItemView) view).setArticle(((ContentItem) item.data).getArticleInfo());
			((ColumnArticleItemView) view).setListener(articleListener);
			((ColumnArticleItemView) view).refreshPlayState();
	
		}

		// The skin is applied on every bind, to new and recycled views alike.
		SkinManager.getInstance().applyToView(view, true);

		return view;
	}

	@Override
	public final void showToast(String message) {
	}

	@Override
	public final void showError(String errorMessage) {
	}

	@Override
	public final void hideLoading() {
	}

	@Override
	public final void refreshItems() {
		if (this.contentListener != null) {
			int start = this.contentListener.getFirstVisiblePosition();
			int end = this.contentListener.getLastVisiblePosition();

			// Positions are absolute, while children are indexed from the first visible one: with
			// positions 5 to 8 visible, children 0 to 3 are checked. Only article rows refresh.
			for (int i = start; i <= end; i++) {
				View childView = this.contentListener.getChildView(i - start);
				if (childView instanceof ColumnArticleItemView) {
					((ColumnArticleItemView) childView).refreshPlayState();
				}
			}
		}
	}

	/**
	 * 销毁方法
	 */
	@Override
	public final void destroy3() {
		// After the base cleanup, the context is cleared and the helper is detached from this view
		// and released.
		super.destroy3();
		context = null;
		if (articleHelper != null) {
			articleHelper.detachView();
			articleHelper = null;
		}
	}
}
