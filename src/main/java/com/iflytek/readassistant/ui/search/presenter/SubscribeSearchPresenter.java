/*
 * Subscription search built on BaseSearchPresenter for the subscribe content type. It uses a plain
 * SearchContentListViewPresenter tagged with the subscribe category, offers no cached local
 * results, and keeps only server items that carry subscription info.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.search.ContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅搜索结果展示
 */
public final class SubscribeSearchPresenter extends
        BaseSearchPresenter<ContentType> {

    public SubscribeSearchPresenter() {
        super(ContentType.subscribe);
    }

    @Override
    protected SearchContentListViewPresenter<ContentType> createListPresenter() {
        SearchContentListViewPresenter<ContentType> contentFooterPresenter =
                new SearchContentListViewPresenter<ContentType>();
        contentFooterPresenter.setCategory(ContentType.subscribe);
        return contentFooterPresenter;
    }

    @Override
    protected List<ContentItem> getCachedResults() {
        return null;
    }

    /**
     * Returns null, not an empty list, for null or empty input; input where every item is filtered
     * out yields an empty list.
     */
    @Override
    protected List<ContentItem> filterResults(List<ContentItem> results) {
        if (CollectionUtils.isEmpty(results)) {
            return null;
        }
        List<ContentItem> ret = new ArrayList<ContentItem>();
        for (ContentItem item : results) {
            if (item.getSubscribeInfo() != null) {
                ret.add(item);
            }
        }
        return ret;
    }
}
