/*
 * Matcher that the list presenter's isEmpty search uses: it accepts an item only when it is
 * non-null and is not one of the presenter's placeholder items.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.presenter;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;
import com.iflytek.readassistant.business.data.content.DocumentItem;

final class ArticleDocFilter implements ContentItemMatcher {

    final ArticleDocListPresenter presenter;

    ArticleDocFilter(ArticleDocListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean matches(Object key, Object target) {
        ContentListItem<DocumentItem> item = (ContentListItem<DocumentItem>) key;
        // isSpecial also returns true for null, so a match means a real document row.
        return item != null && !this.presenter.isSpecial(item);
    }
}
