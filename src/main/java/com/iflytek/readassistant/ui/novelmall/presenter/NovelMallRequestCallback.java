/*
 * Handles the answers to both requests of NovelMallPresenter, chosen by the refresh flag: true for
 * the recommendations, false for the paged book list. Recommendation results replace the
 * presenter's novels and the adapter's recommended books, then rebuild the sections. Book-list
 * results either append a page or, for the first page, clear the list and reload it, then set
 * hasMore and release the isLoading guard. The presenter is held weakly, so a result that arrives
 * after the presenter is gone is dropped.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.PagedResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class NovelMallRequestCallback implements Callback {
    private boolean refresh;
    /**
     * A WeakReference lets the presenter be garbage collected while a request is still pending;
     * each callback then checks get() for null first.
     */
    private WeakReference<NovelMallPresenter> presenter;

    public NovelMallRequestCallback(boolean refresh, NovelMallPresenter presenter) {
        this.refresh = refresh;
        this.presenter = new WeakReference(presenter);
    }

    @Override
    public final void onResult(Object data, long requestId) {
        PagedResult<ContentItem> result = (PagedResult<ContentItem>) data;
        NovelMallPresenter mallPresenter;
        if (this.presenter.get() != null) {
            mallPresenter = (NovelMallPresenter)this.presenter.get();
            // The recommendation path ends the pull-down with startLoadMore on both success and
            // error, the same call onPullDown makes when offline.
            if (this.refresh) {
                mallPresenter.sections.startLoadMore();
                List contents = result.getItems();
                if (!CollectionUtils.isEmpty(contents)) {
                    List<NovelItem> books = new ArrayList();
                    Iterator iterator = contents.iterator();

                    while (iterator.hasNext()) {
                        ContentItem content = (ContentItem) iterator.next();
                        NovelItem novel = content.getNovelItem();
                        if (novel != null) {
                            books.add(novel);
                        }
                    }

                    // Lists change only if at least one item has a NovelItem: with three items,
                    // one without a novel, novels gets all three and the recommended strip gets
                    // two; if none have one, the old lists stay.
                    if (!CollectionUtils.isEmpty(books)) {
                        mallPresenter.novels.clear();
                        mallPresenter.novels.addAll(contents);
                        mallPresenter.adapter.setRecommendBooks(books);
                        mallPresenter.sections.updateContents(null, false);
                    }
                }
            } else {
                List moreContents = result.getItems();
                boolean hasMore = result.isHasMore();
                // Only a page-load ends the pull-up here; the first-page path ends its loading
                // state further down.
                if (mallPresenter.isLoadingMore) {
                    mallPresenter.sections.startLoadPrevious();
                }

                // Set even when the page is empty, so hasMore=false stops further onPullUp
                // requests.
                mallPresenter.hasMore = hasMore;
                if (!CollectionUtils.isEmpty(moreContents)) {
                    if (mallPresenter.isLoadingMore) {
                        mallPresenter.moreNovels.addAll(moreContents);
                        mallPresenter.sections.updateContents(moreContents, false);
                    } else {
                        mallPresenter.moreNovels.clear();
                        mallPresenter.moreNovels.addAll(moreContents);
                        mallPresenter.sections.clearContents();
                        mallPresenter.sections.setRefreshing(true);
                        mallPresenter.sections.startLoadPrevious();
                        mallPresenter.sections.updateContents(moreContents, true);
                    }
                }

                // Cleared after both first-page and later-page results, so the next
                // requestBookList call is not dropped.
                mallPresenter.isLoading = false;
            }

        }
    }

    @Override
    public final void onError(String errorCode, String errorMessage, long requestId) {
        if (this.presenter.get() != null) {
            NovelMallPresenter mallPresenter = (NovelMallPresenter)this.presenter.get();
            if (this.refresh) {
                mallPresenter.sections.startLoadMore();
            } else {
                // A failed page-load ends the pull-up with an error toast; a failed first page
                // shows nothing, but the guard is still released.
                if (mallPresenter.isLoadingMore) {
                    mallPresenter.sections.startLoadPrevious();
                    mallPresenter.showToast("获取数据失败，请稍后重试");
                }

                mallPresenter.isLoading = false;
            }

        }
    }
}
