/*
 * List adapter for search results that builds a new row view on each getView call, choosing the
 * layout from the item's type and binding the item's ContentItem data into it. Data arrives
 * through setData, which leaves notifying to the caller; clearData empties the data and notifies.
 * The click handlers for suggestion and novel rows read this adapter's context when clicked.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.ContentAdapter;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentListData;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.search.item.LocalNovelsSearchView;
import com.iflytek.readassistant.ui.search.item.NovelItemView;
import com.iflytek.readassistant.ui.search.item.RecommendUrlView;
import com.iflytek.skin.manager.core.SkinManager;

public final class SearchResultAdapter<CATEGORY> extends ContentAdapter<CATEGORY, ContentItem> {

	/**
	 * Package-private so the click listeners can start activities with it; cleared by destroy3.
	 */
	Context context;

	private CATEGORY category;

	private ContentListData<ContentListItem<ContentItem>> contentList;

	private ContentDataSource<CATEGORY> listener;

	public SearchResultAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Before setData, or after clearData, the list reports no rows.
		return contentList == null ? 0 : contentList.size();
	}

	@Override
	public final Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are positions, so they change when items shift.
		return position;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentListItem<ContentItem> listItem = contentList.get(position);
		int listSize = contentList.size();
		Logger.debug("NovelContentAdapter", "getView type = " + listItem.type);
		View resutlView;
		// Types 4, 10, 8 and 12 map to the suggestion row, the divider, the default result row and
		// the recommended link view; every other type is a novel row. In this branch, only the
		// suggestion row gets a click handler.
		if (4 == listItem.type) {
			resutlView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
			resutlView.setOnClickListener(new SuggestClickListener(this));
		} else if (10 == listItem.type) {
			resutlView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_divide_item, null);
		} else if (8 == listItem.type) {
			resutlView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_search_result_default_item, null);
		} else if (12 == listItem.type) {
			resutlView = new RecommendUrlView(context);
		} else {
			ContentItem contentItem = (ContentItem) listItem.data;
			// A null ContentItem counts as not local, giving a NovelItemView that stays unbound
			// and unclickable below.
			boolean isLocalNovel = contentItem == null ? false : contentItem.getArticleType() == ArticleType.local_novel;
			if (isLocalNovel) {
				resutlView = new LocalNovelsSearchView(context);
			} else {
				resutlView = new NovelItemView(context);
			}
		}
		// Binding happens after the view is chosen, and each branch skips binding when the item
		// has no data.
		if (resutlView instanceof NovelItemView) {
			if (listItem.data != null) {
				((NovelItemView) resutlView).bindNovel(((ContentItem) listItem.data).getNovelItem());
				resutlView.setOnClickListener(new NovelItemClickListener(this, listItem));
			}
		} else if (resutlView instanceof LocalNovelsSearchView) {
			if (listItem.data != null) {
				// LocalNovelsSearchView receives the item's extra as the search words, plus the
				// whole novel list.
				String searchWord = ((listItem == null || listItem.data == null) ? null
						: ((ContentItem) listItem.data).getExtra());
				((LocalNovelsSearchView) resutlView).setSearchWords(searchWord);
				((LocalNovelsSearchView) resutlView).setNovels(((ContentItem) listItem.data).getNovelItemList());
			}
		} else if (resutlView instanceof RecommendUrlView) {
			// RecommendUrlView shows the item's title and takes its extra as the keyword.
			if (listItem.data != null) {
				((RecommendUrlView) resutlView).setDisplayText(((ContentItem) listItem.data).getTitle());
				((RecommendUrlView) resutlView).setKeyword(((ContentItem) listItem.data).getExtra());
			}
		}
		resutlView.setVisibility(View.VISIBLE);
		// The skin is applied after binding, for every row type.
		SkinManager.getInstance().applyToView(resutlView, true);
		return resutlView;
	}

	@Override
	public final void setListener(ContentDataSource<CATEGORY> listener) {
		this.listener = listener;
	}

	@Override
	public final void setContentListener(ContentEventListener listener) {

	}

	@Override
	public final void setData(CATEGORY category,
			ContentListData<ContentListItem<ContentItem>> contentList) {
		// setData does not notify observers, so the caller must. clearData does notify.
		this.category = category;
		this.contentList = contentList;
	}

	@Override
	public final void clearData() {
		contentList = null;
		category = null;
		notifyDataSetChanged();
	}

	@Override
	public final void destroy3() {
		Logger.debug("NovelContentAdapter", "destroy()");
		// category and contentList are kept; only the context and the data source are dropped.
		this.context = null;
		this.listener = null;
	}
}
