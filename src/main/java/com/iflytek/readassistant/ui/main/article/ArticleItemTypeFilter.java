/*
 * Matcher that accepts a list item only when ArticleViewTypeResolver gives it view type 0.
 * ArticleListViewPresenter.isEmpty uses it to look for at least one such item.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;
import com.iflytek.readassistant.ui.main.article.view.ArticleViewTypeResolver;

final class ArticleItemTypeFilter implements ContentItemMatcher {
    final ArticleListViewPresenter presenter;

    ArticleItemTypeFilter(ArticleListViewPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final boolean matches(Object objectItem, Object objectValue) {
        ContentListItem itemContent = (ContentListItem) objectItem;
        // The value argument is ignored, and a null item simply fails to match.
        return null != itemContent && ArticleViewTypeResolver.getViewType(itemContent) == 0;
    }
}
