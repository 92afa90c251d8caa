/*
 * Variant of NewsListPresenter for the recommend list that manages a header item before the
 * parent's processing. With content, it re-inserts the header at the top only when
 * ColumnsCacheHelper holds columns; without content, it puts four dividers under the header.
 * resetList is left empty so the parent's empty branch keeps this layout.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.column.ColumnsCacheHelper;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

/**
  * 类用途：首页推荐数据请求后处理
  */
public final class RecommendListPresenter extends NewsListPresenter {

	private static ContentListItem<ContentItem> recommendDivider = new ContentListItem<ContentItem>(
			16, null);
	
	@Override  
	protected final void resetList() {
		// Do nothing
	}
	
	@Override
	protected final void onContentsUpdated(List<ContentListItem<ContentItem>> contentItems, boolean pushToTop) {
		if (!isEmpty()) {
			// 先移除头
			contents.remove(recommendDivider);
			// 专栏数据不为空时将头插入顶部
			if (!CommonUtils.isCollectionEmpty(ColumnsCacheHelper.getInstance().getColumns())) {
				contents.insert(0, recommendDivider);
			}
		} else {
			Logger.debug("RecommendListViewPresenter", "addNewsList()| not need add divider data");
			
			// 添加分割线
			contents.clear();
			for (int i = 0; i < 4; i++) {
				contents.add(dividerItem);
			}
			
			contents.insert(0, recommendDivider);
		}

		// The parent runs last. In the empty case its isEmpty is still true and it calls the
		// emptied resetList, so the header and dividers stay; otherwise it may insert its banner
		// placeholder at index 0, above the header.
		super.onContentsUpdated(contentItems, pushToTop);
	}
}
