/*
 * Immutable event carrying a search request: the content type to search and the keywords.
 * SearchPresenter.startNewSearch posts it on the search channel, and it passes empty strings as
 * the base code and tip because it carries no result.
 */
package com.iflytek.readassistant.ui.search.event;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.search.ContentType;

/**
 * 动作：搜索
 */
public final class EventActionSearch extends EventBaseParam {

    // 搜索内容
    private String mKeyWords;

    // 搜索类型
    private ContentType mSearchType;

    public EventActionSearch(ContentType searchType, String keyWords) {
        super("", "");
        mSearchType = searchType;
        mKeyWords = keyWords;
    }

    public final ContentType getSearchType() {
        return mSearchType;
    }

    public final String getKeyWords() {
        return mKeyWords;
    }

    @Override
    public final String toString() {
        return "EventActionSearch{" + "mSearchType=" + mSearchType + ", mKeyWords='" + mKeyWords
                + '\'' + '}';
    }
}
