/*
 * Matches list items whose resolved view type is 0, 13 or 14; NewsListPresenter.isEmpty uses it to
 * tell whether the list holds any such item. A null item never matches, and the data argument is
 * ignored.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;
import com.iflytek.readassistant.ui.main.article.view.ArticleViewTypeResolver;

/**
  * 类用途：条目视图类型为0、13、14时返回true
  * 
  */
final class ItemTypeFilter implements ContentItemMatcher {
	ItemTypeFilter(NewsListPresenter newsListPresenter) {
	}

	@Override
	public final boolean matches(Object listItem, Object data) {
		ContentListItem<ContentItem> item = (ContentListItem<ContentItem>) listItem;
		if (item != null) {
			// The type comes from ArticleViewTypeResolver, not from the item's own type field.
			int viewType = ArticleViewTypeResolver.getViewType(item);
			return viewType == 0
					|| 13 == viewType
					|| 14 == viewType;
		}

		return false;
	}
}
