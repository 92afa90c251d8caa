/*
 * Handles the search box, keeping the last accepted keywords and the selected content type, which
 * starts as article. A new search with non-empty keywords updates the view and posts an
 * EventActionSearch on the search channel. Changing the type posts an EventTypeChange carrying the
 * stored keywords. Both posts read these two fields, so the type chosen before a search decides
 * what that search requests.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.ui.search.event.EventActionSearch;
import com.iflytek.readassistant.ui.search.event.EventTypeChange;
import com.iflytek.readassistant.ui.search.view.SearchStateView;

/**
 * 搜索Presenter
 */
public final class SearchPresenter extends BasePresenter<SearchStateView> {

    // 记录一下当前输入的关键词
    private String keyWords;

    // 当前的搜索类型
    private ContentType searchType = ContentType.article;

    /**
     * 开始新的搜索
     */
    public void startNewSearch(String keywords) {
        Logger.d("SearchPresenter", "startNewSearch()| keyWords= " + keywords);
        // Empty input only shows a toast and leaves the stored keywords unchanged.
        if (StringUtils.isEmpty(keywords)) {
            if (view != null) {
                view.showToast("请输入搜索内容");
            }
            return;
        }
        keyWords = keywords;
        if (view != null) {
            view.showSearching();
        }
        // 发出新的搜索事件
        EventBusRegistry.getEventBus(EventChannel.search)
                .post(new EventActionSearch(searchType, keyWords));
    }

    /**
     * 设置当前搜索类型
     */
    public void setSearchType(ContentType type) {
        Logger.d("SearchPresenter", "setCurrentType()| searchType= " + type);
        // A null type is ignored without posting, but setting the same type again still posts.
        if (type != null) {
            searchType = type;
            // 发出搜索类型改变事件
            EventBusRegistry.getEventBus(EventChannel.search)
                    .post(new EventTypeChange(searchType, keyWords));
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
