/*
 * Base list controller for search results that keeps up to two shared rows at the end of the list.
 * The first is a recommendation header carrying the keyword and a recommendation URL, and the
 * second is a footer after it for subscription searches. refreshSearchData writes the header data,
 * and on each contents update its visibility follows setHasHeader. Both rows are static, so all
 * instances share and rewrite the same objects.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.ui.search.SearchRecommendUrlHelper;

import java.util.List;

/**
 * 搜索相关Presenter
 */
public class SearchContentListViewPresenter<CATEGORY> extends
        ContentListController<CATEGORY, ContentItem> {

    /*------订阅类型底部项---------*/
    private static ContentListItem<ContentItem> subscribeFooterItem =
            new ContentListItem<ContentItem>(4, null);
    /*------推荐链接项---------*/
    private static ContentListItem<ContentItem> headerItem = new ContentListItem<ContentItem>(
            12, new ContentItem());

    // 搜索类型
    private ContentType searchType;
    /**
     * Defaults to false, and until setHasHeader(true) neither the header nor the subscription
     * footer is added.
     */
    private boolean hasHeader;

    /**
     * The parent update runs first, then the header is re-appended and the subscription footer
     * after it, so the footer ends up last. searchType stays article until refreshSearchData sets
     * another type, so the category alone does not enable the footer.
     */
    @Override
    protected void onContentsUpdated(List<ContentListItem<ContentItem>> cachedContents,
            boolean anyPresentContents) {
        super.onContentsUpdated(cachedContents, anyPresentContents);
        updateHeader(hasHeader);
        if (hasHeader && searchType == ContentType.subscribe) {
            // 订阅类型时在底部添加条目
            contents.remove(subscribeFooterItem);
            contents.insert(contents.size(), subscribeFooterItem);
        }
    }

    public SearchContentListViewPresenter() {
        searchType = ContentType.article;
        hasHeader = false;
    }

    public final void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * Removing and then appending keeps a single header at the end; passing false only removes it.
     */
    public final void updateHeader(boolean visible) {
        contents.remove(headerItem);
        if (visible) {
            contents.insert(contents.size(), headerItem);
        }
    }

    /**
     * A null type returns before any change. Subscribe and novel each get their own URL from
     * SearchRecommendUrlHelper, and every other type gets the article URL. The keyword and URL go
     * into the shared header's title and extra.
     */
    public final void refreshSearchData(String searchKey, ContentType type) {
        if (type == null) {
            Logger.d("SearchContentListViewPresenter", "refreshRecommendUrlViewData() | mSearchType is null");
            return;
        }
        // 更新搜索类型
        searchType = type;

        String url;
        if (type == ContentType.subscribe) {
            url = SearchRecommendUrlHelper.getInstance().getSubUrl();
        } else if (type == ContentType.novel) {
            url = SearchRecommendUrlHelper.getInstance().getNovelUrl();
        } else {
            url = SearchRecommendUrlHelper.getInstance().getArticleUrl();
        }

        if (headerItem != null && headerItem.data != null) {
            headerItem.data.setTitle(searchKey);
            headerItem.data.setExtra(url);
        }
    }
}
