/*
 * Adapts the column content list to three row kinds: a ColumnView for type 0, an inflated empty
 * placeholder for type 1 and a ColumnInfoView for type 2. It also serves as the view of an
 * ItemStateRefreshPresenter, which calls refreshItems so the visible ColumnViews restyle their
 * article play states. destroy3 detaches that presenter.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.BaseContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshView;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 栏目列表的适配器
 * 
 */
public final class ColumnListAdapter extends
		BaseContentAdapter<ColumnPageType, ContentItem> implements
		ItemStateRefreshView {
	/**
	 * Set once by enableHistoryMode and passed to every ColumnView bound afterwards as its
	 * collapsed flag.
	 */
	private boolean historyMode;

	private ItemStateRefreshPresenter refreshPresenter = new ItemStateRefreshPresenter();

	public ColumnListAdapter(Context context) {
		super(context);
		refreshPresenter.attachView(this);
	}

	public final void enableHistoryMode() {
		this.historyMode = true;
	}

	@Override
	protected final long computeItemId(int position,
			ContentListItem<ContentItem> curItem) {
		// The id is -1 for a missing item or missing data; otherwise it is the data's int hashCode
		// widened to long, so equal data gives equal ids.
		return null == curItem ? -1 : null == curItem.data ? -1
				: curItem.data.hashCode();
	}

	@Override
	public final int getItemViewType(int position) {
		// The row type must stay within 0 to 2 to match the three types from getViewTypeCount,
		// because Android's list recycling depends on that range.
		return contents.get(position).type;
	}

	@Override
	public final int getViewTypeCount() {
		return 3;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentListItem<ContentItem> curItem = contents.get(position);
		View view;
		// A new view is built only when nothing is recycled; the list recycles by view type, so a
		// recycled view already fits the row kind.
		if (convertView == null) {
			// 0: 栏目，1: 空栏目占位，2: 栏目信息条
			switch (curItem.type) {
				case 0:
					view = new ColumnView(context);
					break;
				case 1:
					view = LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_empty_item, null);
					break;
				case 2:
					view = new ColumnInfoView(context);
					break;
                default:
                    view = convertView;
                    break;
			}
		} else {
			view = convertView;
		}
		// Collapsed is set before setColumn on every bind, because ColumnView picks its title from
		// the collapsed flag while binding.
		if (view instanceof ColumnView) {
			((ColumnView) view).setCollapsed(historyMode);
			((ColumnView) view).setColumn(curItem.data);
		} else if (view instanceof ColumnInfoView) {
			((ColumnInfoView) view).setColumn(curItem.data.getColumnInfo());
		}
		// Skin attributes are reapplied on each bind, for new and recycled views alike.
		SkinManager.getInstance().applyToView(view, true);
		return view;
	}

	@Override
	public final void refreshItems() {
		if (null != contentListener) {
			int first = contentListener.getFirstVisiblePosition();
			int last = contentListener.getLastVisiblePosition();
			View itemView;
			// Child views are indexed from the first visible row; for example, with rows 5 to 7
			// visible the loop reads children 0 to 2.
			for (int i = first; i <= last; ++i) {
				itemView = contentListener.getChildView(i - first);
				if (itemView instanceof ColumnView) {
					((ColumnView) itemView).refreshArticleItems();
				}
			}
		}
	}

	@Override
	public final void showToast(String message) {
		UiUtils.showToast(context, message);
	}

	@Override public final void showError(String errorText) {
		// 主页不需要这个接口
	}

	@Override
	public final void hideLoading() {
		// 主页不需要这个接口
	}

	@Override
	public final void destroy3() {
		super.destroy3();
		if (refreshPresenter != null) {
			// The presenter is dropped after the base cleanup, and the null check makes a second
			// destroy3 call do nothing here.
			refreshPresenter.detachView();
			refreshPresenter = null;
		}
	}
}
