/*
 * Drives one tab of a search result page. It listens on the SEARCH bus, asks its
 * TypeContentSearchHelper to search, passes results through the subclass filter into a
 * SearchContentListViewPresenter, and uses the attached SearchResultView for loading, tips and
 * failures. One presenter per ContentType listens to the same events. An EventActionSearch resets
 * them all but only the matching one searches, an EventTypeChange starts a deferred search on the
 * tab switched to, and an EventTypeSearchResult is handled only by the tab of its type. Subclasses
 * supply the list presenter, the filter and the cached items shown first. destroy() must be
 * called, since the constructor registers on the bus.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.business.common.ErrorMessages;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.ui.search.event.EventActionSearch;
import com.iflytek.readassistant.ui.search.event.EventTypeChange;
import com.iflytek.readassistant.ui.search.event.EventTypeSearchResult;
import com.iflytek.readassistant.ui.search.view.SearchResultView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索结果内容列表presenter
 *
 */

public abstract class BaseSearchPresenter<CATEGORY> {
    /**
     * Log tag; LoadMoreListener logs the same literal tag text.
     */
    private static final String TAG = "SubscribeSearchPresenter";

    /**
     * Null until attachView and again after destroy(). Every use checks for null, so a detached
     * presenter silently skips loading, tips and results.
     */
    protected SearchResultView view;

    /**
     * 列表版本的presenter
     */
    protected SearchContentListViewPresenter<CATEGORY> listPresenter;

    /**
     * 搜索结果数据presenter
     */
    protected TypeContentSearchHelper dataPresenter;

    /**
     * Keyword of the latest result accepted for this page. It is set only after the page type
     * check passes.
     */
    protected String searchKeyword;

    /**
     * 当前是哪个页面的presenter
     */
    protected ContentType pageType = ContentType.subscribe;

    /**
     * presenter是否在销毁中
     */
    protected boolean destroying = false;

    /**
     * 是否具有更多数据
     */
    protected boolean hasMore = true;

    /**
     * Copies the first-search flag of the latest accepted result event.
     */
    protected boolean isRefresh = true;

    /**
     * A null type keeps the default ContentType.subscribe. destroy() is the only place that
     * unregisters from the SEARCH bus.
     */
    public BaseSearchPresenter(ContentType type) {
        if (null != type) {
            pageType = type;
        }
        // Both presenters are created before registering, so they exist when the first event
        // arrives.
        listPresenter = createListPresenter();
        dataPresenter = new TypeContentSearchHelper(pageType);

        EventBusRegistry.getEventBus(EventChannel.SEARCH).register(this);
    }

    /**
     * Search results only page upward: pull-down is off and pull-up goes to loadMoreListener. This
     * does nothing once destroy() has cleared the list presenter.
     */
    public final void setListView(ContentListView<CATEGORY, ContentItem> listView) {

        if (listPresenter == null) {
            Logger.d(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        listPresenter.setView(listView);
        listPresenter.setLoadingEnabled(false);
        listPresenter.setRefreshing(true);
        listPresenter.setRefreshListener(loadMoreListener);
    }


    public final void attachView(SearchResultView view) {
        // No null check here: passing null detaches the view, the same as destroy() does.
        this.view = view;
    }

    /**
     * 无数据时重新加载
     */
    public final void retry() {
        Logger.d(TAG, "retry() mIsDestroying= " + destroying);
        // Skipped after destroy(), or when the data helper holds no keywords.
        if (destroying || !dataPresenter.hasKeyWords()) {
            return;
        }
        showLoading(true);
        // Reloads only when nothing is shown and the helper still reports more data. The loading
        // state set above is left as is.
        if (listPresenter.isEmpty() && dataPresenter.isHasMore()) {
            dataPresenter.reload();
        }
    }

    /**
     * 销毁不再使用的presenter对象
     */
    public void destroy() {
        // Set first so that events arriving during teardown are dropped by onEventMainThread.
        destroying = true;

        // Unregistered before the helpers are destroyed, so no new event reaches this object
        // afterwards. The destroying flag covers events that are already being delivered.
        EventBusRegistry.getEventBus(EventChannel.SEARCH).unregister(this);

        view = null;

        // The null checks skip presenters that an earlier destroy() already released.
        if (listPresenter != null) {
            listPresenter.destroy();
            listPresenter = null;
        }

        if (dataPresenter != null) {
            dataPresenter.destroy();
            dataPresenter = null;
        }

    }

    /**
     * Single handler for every SEARCH-channel event. Nothing is handled once destroy() has
     * started.
     */
    @SuppressWarnings("unchecked")
    public void onEventMainThread(EventBaseParam event) {
        Logger.d(TAG, "onEventMainThread()| event= " + event);

        if (destroying) {
            Logger.d(TAG, "handleEvent() finishing return");
            return;
        }
        else if (event instanceof EventTypeSearchResult) {// 搜索后获取搜索结果
            EventTypeSearchResult searchEvent = (EventTypeSearchResult) event;
            Logger.d(TAG, "handleEventSearch()| event= " + searchEvent);
            String keyword = searchEvent.getSearchKey();
            ContentType type = searchEvent.getSearchType();

            // Every page presenter gets each result; only the one whose pageType matches handles
            // it.
            if (pageType != type) {
                Logger.d(TAG, "handleEventSearch()| not result for current page type= " + type);
                return;
            }

            // Stored before the null check of listPresenter, so the keyword and the flag update
            // even when the result is then dropped.
            searchKeyword = keyword;
            isRefresh = searchEvent.isFirstSearch();

            if (listPresenter == null) {
                Logger.d(TAG, "handleEventSearch()| list view presenter is null");
                return;
            }
            String code = searchEvent.getCode();
            // "100002" means the same request is still running. The current loading state is kept
            // and nothing is redrawn.
            if ("100002".equals(code)) {
                Logger.d(TAG, "handleEventSearch()| same request running, do nothing");
                return;
            }

            // From here on the result counts as delivered. Loading is hidden, and the list learns
            // which keyword and page type it shows before any items are added.
            showLoading(false);
            listPresenter.startLoadPrevious();
            listPresenter.refreshSearchData(searchKeyword, pageType);
            // Asked for on every result, success or failure; the subclass decides what counts as
            // cached.
            List<ContentItem> list = getCachedResults();

            // The failure tip is shown only when the code is not "000000" and there are no cached
            // results. Cached items are still shown when the request failed.
            if (!"000000".equals(code) && CommonUtils.isCollectionEmpty(list)) {
                // The text depends only on the code: "999998" gets the upgrade notice and every
                // other failure gets the generic one. ErrorMessages.isValidCode(code) decides
                // whether the retry hint is appended.
                String toastText = "999998".equals(code) ? "数据升级中，敬请期待" : "获取数据失败";
                // 搜索错误，内容为空的时候，显示页面失败提示
                showEmptySearchResult(toastText, ErrorMessages.isValidCode(code));
            } else {
                // This branch is also reached on a failure code when cached items exist. The
                // event's list may then be null or empty, and only the cached items are shown.
                List<ContentItem> contentInfoList = searchEvent.getSearchInfoList();

                // 缓存内容不为空时插入到搜索结果前面
                if (!CommonUtils.isCollectionEmpty(list)) {
                    // Cached items are inserted into the event's own list object; a list is
                    // created when the event has none.
                    if (contentInfoList == null) {
                        contentInfoList = new ArrayList<>();
                    }
                    // Cached items go first. For example, 2 cached and 10 fetched give 12 items,
                    // with the cached ones at index 0-1.
                    contentInfoList.addAll(0, list);
                }

                // Filtering runs after the merge, so cached items also pass through filterResults.
                List<ContentItem> newContentInfoList = filterResults(contentInfoList);
                Logger.d(TAG, "handleEventSearch()| filter result list= " + newContentInfoList);

                // Statistics are recorded only while the list is still empty, so load-more pages
                // are not counted. Type code: subscribe 0, novel 2, any other page 1. Result code:
                // 1 if anything survived filtering, else 0.
                if (listPresenter.isEmpty()) {
                    String typeCode;
                    if (pageType == ContentType.subscribe) {
                        typeCode = "0";
                    }
                    else if (pageType == ContentType.novel) {
                        typeCode = "2";
                    }
                    else {
                        typeCode = "1";
                    }
                    String resultCode = CollectionUtils.isEmpty(newContentInfoList) ? "0" : "1";
                    // The same keyword, type code and result code go to two recorders: the FT08002
                    // operation event and UserActionManager's search action.
                    DataStatisticsHelper.recordOpEventWithBuilder(
                            "FT08002",
                            EventExtraBuilder.create()
                                    .setExtra("d_searchwords", searchEvent.getSearchKey())
                                    .setExtra("d_stype", typeCode)
                                    .setExtra("d_sresult", resultCode));

                    UserActionManager.getInstance().recordSearchAction(searchEvent.getSearchKey(),
                            typeCode, resultCode);
                }

                // An empty filtered batch ends paging whatever the event's own hasMore says. The
                // tip appears only when earlier items are already visible.
                if (CollectionUtils.isEmpty(newContentInfoList)) {
                    // Set here and again inside showResult, both times to false. Paging stays off
                    // until the next EventActionSearch sets it back to true.
                    hasMore = false;
                    if (!listPresenter.isEmpty()) {
                        showTip("没有更多了呢");
                    }
                    // Null still goes through showResult, so the header, the first-search handling
                    // and the posted refresh happen as for a normal batch. With hasMore false, the
                    // header is shown.
                    showResult(null, hasMore, searchEvent.isFirstSearch(), keyword);
                }
                else {
                    // Here the event's own hasMore decides both paging and the header.
                    showResult(newContentInfoList, searchEvent.isHasMore(), searchEvent.isFirstSearch(), keyword);
                }
            }
        }
        else if (event instanceof EventActionSearch) {// 点击搜索开始搜索
            EventActionSearch actionEvent = (EventActionSearch) event;
            ContentType contentType = actionEvent.getSearchType();
            Logger.d(TAG, "clearCache()");
            // A new search clears every page's list and paging state, even on pages of another
            // type. Only the page of the matching type starts the request.
            if (listPresenter != null) {
                listPresenter.clearContents();
            }
            hasMore = true;

            if (dataPresenter != null) {
                // reset() runs on every page, before the keywords are checked.
                dataPresenter.reset();
                String keyWords = actionEvent.getKeyWords();
                // Empty keywords show a hint instead of searching, on every page regardless of
                // type.
                if (StringUtils.isEmpty((CharSequence) keyWords)) {
                    // clearContents ran just above, so the list is empty, and the hint fills the
                    // page with no retry suffix.
                    showEmptySearchResult("请输入搜索内容", false);
                }
                else if (pageType == contentType) {
                    // Loading shows only on the page that searches. Other pages keep an empty list
                    // until their type is selected, when EventTypeChange starts their search.
                    showLoading(true);
                    dataPresenter.search(keyWords);
                }
            }

        }
        else if (event instanceof EventTypeChange) {
            EventTypeChange eventInfo = (EventTypeChange) event;
            if (eventInfo.getCurrentType() != pageType) {
                Logger.d(TAG, "handleEventTypeChange()| type not match, do nothing");
                return;
            }

            // The keywords come from the event, not from searchKeyword, so a lazily searched tab
            // uses the text that is current at the switch.
            String keywords = eventInfo.getKeywords();
            if (StringUtils.isEmpty((CharSequence) keywords)) {
                Logger.d(TAG, "handleEventTypeChange()| keywords is null");
                return;
            }

            // Lazy search on switching to this page: it runs only if the list is empty and more
            // data is reported. Returning to a loaded page does not search again.
            if (listPresenter.isEmpty() && dataPresenter.isHasMore()) {
                showLoading(true);
                dataPresenter.search(keywords);
            }
        }
    }

    /**
     * true puts the loading text in the view's error slot; false hides loading. Nothing happens
     * once the view is detached.
     */
    private void showLoading(boolean shouldShow) {
        if (view != null) {
            if (shouldShow) {
                view.showError("正在加载...");
            }
            else {
                view.hideLoading();
            }
        }
    }

    /**
     * With an empty list the tip fills the page; if refresh is true, a retry hint is appended. For
     * example, "获取数据失败" becomes "获取数据失败，点击页面重试". With items shown, the tip is only a toast.
     */
    private void showEmptySearchResult(String tip, boolean refresh) {
        boolean isListEmpty = listPresenter.isEmpty();
        Logger.d(TAG, "showEmptySearchResult()| isListEmpty= " + isListEmpty + " tip= " + tip + " needReload= " + refresh);
        if (isListEmpty) {
            if (refresh) {
                tip += "，点击页面重试";
            }
            if (null != view) {
                view.showSearchResult(tip, refresh);
            }
        }
        else {
            // With items on screen the tip goes through showTip, so the retry text is never added
            // to a toast.
            showTip(tip);
        }
    }

    /**
     * 展示新查询得到的结果数据
     *
     * @param result 新查询得到的结果数据
     */
    private void showResult(List<ContentItem> result, boolean hasMore, boolean isFirstSearch, String keywords) {
        // 首次搜索文章时，listen类型的内容最多取3条放到最前面，并统计其总数
        if (isFirstSearch && pageType == ContentType.article) {

            // All listen items are removed and counted, but only the first 3 are put back at the
            // front, in their original order. For example, 5 listen items among 20 leave 18 items,
            // 3 listen ones on top, with a count of 5.
            int recitesCount = 0;
            if (!CommonUtils.isCollectionEmpty(result)) {
                List<ContentItem> listenCollection = new ArrayList<>();
                for (Iterator<ContentItem> iterator = result.iterator(); iterator.hasNext(); ) {
                    ContentItem contentItem = iterator.next();
                    // Null items are skipped and stay in the list.
                    if (contentItem == null) {
                        continue;
                    }
                    if (ArticleType.listen == contentItem.getArticleType()) {
                        if (recitesCount < 3) {
                            listenCollection.add(contentItem);
                        }
                        recitesCount++;
                        iterator.remove();
                    }
                }

                if (!CommonUtils.isCollectionEmpty(listenCollection)) {
                    result.addAll(0, listenCollection);
                }
            }
            // The footer count is the total number of listen items found, not the up to 3 moved to
            // the front. It is set even for an empty or null result, giving 0. setEmptyHint is
            // called on the class, not on the instance.
            if (listPresenter instanceof ContentFooterPresenter) {
                ((ContentFooterPresenter) listPresenter).setResultCount(recitesCount);
                ContentFooterPresenter.setEmptyHint(keywords);
            }
        }

        // The header is shown only when no more pages remain.
        listPresenter.setHasHeader(!hasMore);
        listPresenter.updateContents(result, isFirstSearch);
        // The field is updated after the list, always from the parameter. The empty-batch path
        // passes false here.
        this.hasMore = hasMore;

        // Posted, so scrolling and finishing the load run on a later main-loop turn after the
        // update above.
        MainHandler.getMainHandler().post(
                new ListRefreshRunnable(this, isFirstSearch));
    }

    /**
     * Package-private rather than private, so other classes in this package can show toasts
     * through the presenter. It does nothing once the view is detached.
     */
    void showTip(String tip) {
        if (null != view) {
            view.showToast(tip);
        }
    }

    /**
     * 对搜索结果进行过滤
     */
    protected abstract List<ContentItem> filterResults(List<ContentItem> results);

    /**
     * Called from the constructor, before subclass field initializers run. It must not rely on
     * subclass state.
     */
    protected abstract SearchContentListViewPresenter<CATEGORY> createListPresenter();

    /**
     * 获取缓存的结果
     */
    protected abstract List<ContentItem> getCachedResults();

    /**
     * Initialized before the constructor body runs, so it is ready when setListView is
     * called.
     */
    private ContentDataSource<CATEGORY> loadMoreListener = new LoadMoreListener(this);
}
