/*
 * Immutable event that SearchPresenter.setSearchType posts on the search channel when the content
 * type changes. It carries the new type and the last accepted keywords, which are null if no
 * search has been started yet.
 */
package com.iflytek.readassistant.ui.search.event;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.search.ContentType;

/**
 * 搜索类型改变事件
 */
public final class EventTypeChange extends EventBaseParam {

    // 当前搜索类型
    private ContentType mCurrentType;
    // 搜索内容
    private String mKeywords;

    public EventTypeChange(ContentType currentType, String keywords) {
        // Base code and tip stay empty because this event reports no server result.
        super("", "");
        mCurrentType = currentType;
        mKeywords = keywords;
    }

    public final ContentType getCurrentType() {
        return mCurrentType;
    }

    public final String getKeywords() {
        return mKeywords;
    }

    @Override
    public final String toString() {
        return "EventTypeChange{" + "mCurrentType=" + mCurrentType + "mKeywords=" + mKeywords + '}';
    }
}
