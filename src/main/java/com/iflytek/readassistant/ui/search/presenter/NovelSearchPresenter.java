/*
 * Novel search built on BaseSearchPresenter for the novel content type. On a refresh it looks up
 * locally stored novels that match the keyword and wraps them as one local-novel item offered as
 * cached results. Server results are reduced to items that carry a novel. The list controller is a
 * LocalNovelFooterPresenter, which arranges marker rows around that local item.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.search.ContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说搜索
 */
public final class NovelSearchPresenter extends BaseSearchPresenter<ContentType> {

    public NovelSearchPresenter() {
        super(ContentType.novel);
    }

    @Override
    protected SearchContentListViewPresenter<ContentType> createListPresenter() {
        LocalNovelFooterPresenter<ContentType> contentFooterPresenter = new LocalNovelFooterPresenter<ContentType>();
        contentFooterPresenter.setCategory(ContentType.novel);
        return contentFooterPresenter;
    }

    /**
     * The local lookup runs only when the inherited isRefresh flag is set; otherwise, or when
     * nothing matches, null is returned. Matches become a single ContentItem holding the keyword
     * as extra and the full match list, so three matches yield a one-element list.
     */
    @Override
    protected List<ContentItem> getCachedResults() {
        List<ContentItem> ret = null;
        if (isRefresh) {
            List<NovelItem> results =
                    NovelListController.getInstance().searchNovels(searchKeyword);
            if (!CommonUtils.isCollectionEmpty(results)) {
                ContentItem historyNovelItem = new ContentItem();
                historyNovelItem.setExtra(searchKeyword);
                historyNovelItem.setArticleType(ArticleType.local_novel);
                historyNovelItem.setNovelItemList(results);
                ret = new ArrayList<ContentItem>();
                ret.add(historyNovelItem);
            }
        }
        return ret;
    }

    /**
     * Returns null for null or empty input; items without a novel are dropped.
     */
    @Override
    protected List<ContentItem> filterResults(List<ContentItem> results) {
        if (CollectionUtils.isEmpty(results)) {
            return null;
        }
        List<ContentItem> ret = new ArrayList<ContentItem>();
        for (ContentItem item : results) {
            if (item.getNovelItem() != null) {
                ret.add(item);
            }
        }
        return ret;
    }
}
