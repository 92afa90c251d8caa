package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.main.article.view.ArticleViewTypeResolver;

/**
 * Matcher used by ContentFooterPresenter.isEmpty: a row matches when it is non-null and
 * ArticleViewTypeResolver.getViewType returns 0 for it. The second argument is ignored, and the
 * first is cast to ContentListItem without a check.
 */
final class SearchItemMatcher implements ContentItemMatcher {

    SearchItemMatcher(ContentFooterPresenter contentFooterPresenter) {
        this.presenter = contentFooterPresenter;
    }

    private final ContentFooterPresenter presenter;

    @Override
    public boolean matches(Object oneContent, Object twoContent) {
        ContentListItem<ContentItem> item = (ContentListItem<ContentItem>) oneContent;
        return item != null
                && ArticleViewTypeResolver.getViewType(item) == 0;
    }
}
