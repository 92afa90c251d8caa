/*
 * Home list presenter that keeps one shared header item at index 0, and shows four placeholder
 * items when no article is present.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.article.ArticleListProvider;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

import java.util.List;

/**
 * @desc 新闻列表
 */

public final class NewsListPresenter extends ArticleListViewPresenter {

    /**
     * Static and shared: the same instance is added four times, and it is used by every
     * NewsListPresenter.
     */
    private static ContentListItem<ContentItem> placeholderItem = new ContentListItem<>(
            2, null);

    private static ContentListItem<ContentItem> headerItem = new ContentListItem<>(
            1, null);

    @Override
    public final void setCategory(ArticleScene articleScene) {
        super.setCategory(articleScene);
        // An empty list is filled right away from the articles ArticleList already holds.
        if (isEmpty()) {
            this.updateContents(ArticleListProvider.getArticleList().getArticles(), true);
        }
    }

    @Override
    protected final void onContentsUpdated(List<ContentListItem<ContentItem>> updateItems, boolean directly) {
        super.onContentsUpdated(updateItems, directly);
        if (!isEmpty()) {
            // Placeholders are removed once real articles exist. The header is removed before
            // being inserted again, so it appears only once, at index 0.
            contents.removeMatching(Integer.valueOf(2), new NewsItemTypeFilter(this));
            contents.remove(headerItem);
            contents.insert(0, new ContentListItem[]{headerItem});
        } else {
            Logger.d("HomeArticleListViewPresenter", "addNewsList()| not need add divider data");
            // With no article, the list becomes the header plus four placeholders, five items in
            // all.
            contents.clear();
            for (int i = 0; i < 4; i++) {
                contents.add(new ContentListItem[]{placeholderItem});
            }
            contents.insert(0, new ContentListItem[]{headerItem});
        }
    }
}
