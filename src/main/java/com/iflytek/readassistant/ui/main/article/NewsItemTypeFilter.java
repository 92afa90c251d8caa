/*
 * Matcher comparing an item's type with the Integer value; NewsListPresenter passes 2 to clear
 * placeholder items once real articles exist.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;

final class NewsItemTypeFilter implements ContentItemMatcher {
    final NewsListPresenter presenter;

    NewsItemTypeFilter(NewsListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final boolean matches(Object caseItem, Object caseValue) {
        ContentListItem item = (ContentListItem) caseItem;
        Integer type = (Integer) caseValue;
        // Both casts are unchecked, so other argument types throw ClassCastException.
        return item.type == type;
    }
}
