/*
 * Immutable copy of a SearchResultEvent that TypeContentSearchHelper re-posts on the search
 * channel once the keyword and type match its own. The constructor copies the result code and tip
 * into the base class. It takes the type, keyword, item list, more-results flag and first-search
 * flag from the source event, and each field is set only there.
 */
package com.iflytek.readassistant.ui.search.event;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.search.SearchResultEvent;

import java.util.List;

/**
 * 搜索结果类型
 */
public final class EventTypeSearchResult extends EventBaseParam {

    /**
     * These true defaults are overwritten by the only constructor, which takes both flags from the
     * source event.
     */
    private boolean mHasMore = true;
    private boolean isFirstSearch = true;

    // 搜索关键字
    private String mSearchKey;

    // 搜索内容类型
    private ContentType mSearchType;

    // 搜索结果
    private List<ContentItem> mSearchInfoList;

    public EventTypeSearchResult(SearchResultEvent event) {
        super(event.getCode(), event.getTip());
        mSearchType = event.getSearchType();
        mSearchKey = event.getSearchKey();
        mSearchInfoList = event.getSearchInfoList();
        mHasMore = event.hasMore();
        isFirstSearch = event.isFirstSearch();
    }

    public final boolean isFirstSearch() {
        return isFirstSearch;
    }

    public final boolean isHasMore() {
        return mHasMore;
    }

    public final List<ContentItem> getSearchInfoList() {
        return mSearchInfoList;
    }

    public final String getSearchKey() {
        return mSearchKey;
    }

    public final ContentType getSearchType() {
        return mSearchType;
    }

    /**
     * The base class's own toString output is appended after these fields.
     */
    @Override
    public final String toString() {
        return "EventTypeSearchResult{" + "mSearchKey='" + mSearchKey + '\'' + ", mSearchType="
                + mSearchType + ", mSearchInfoList=" + mSearchInfoList + ", mHasMore=" + mHasMore
                + ", isFirstSearch=" + isFirstSearch + "}" + super.toString();
    }
}
