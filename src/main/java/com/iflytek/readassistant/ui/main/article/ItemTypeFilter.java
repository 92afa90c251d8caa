/*
 * Matcher comparing an item's type with the Integer passed as value; ArticleListViewPresenter
 * passes 5 to remove its day separators.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;

final class ItemTypeFilter implements ContentItemMatcher {
    final ArticleListViewPresenter presenter;

    ItemTypeFilter(ArticleListViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean matches(Object caseItem, Object caseValue) {
        ContentListItem item = (ContentListItem) caseItem;
        Integer type = (Integer) caseValue;
        // Both arguments are cast without checks, so other object types throw ClassCastException.
        return item.type == type;
    }
}
