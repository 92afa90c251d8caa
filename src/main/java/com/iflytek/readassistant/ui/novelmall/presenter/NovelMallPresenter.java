/*
 * Presenter for the novel mall screen that loads two lists and feeds them into a sectioned content
 * list. The recommendation request fills novels and the adapter's recommended books; the paged
 * book-list request fills moreNovels, where a first page replaces it and later pages append.
 * attachView must run first, because it creates the adapter, links it to the view and connects
 * NovelMallSections, which calls back into onPullDown, onPullUp and the NovelListSource getters.
 * Both requests report to NovelMallRequestCallback, which writes straight into this presenter's
 * package-visible fields.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import android.content.Context;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.book.request.GetAllBookRequestHelper;
import com.iflytek.readassistant.business.book.request.GetRecommendBookRequestHelper;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;
import com.iflytek.readassistant.ui.novelmall.adapter.NovelMallAdapter;

import java.util.ArrayList;
import java.util.List;

public final class NovelMallPresenter extends BasePresenter<NovelMallView> implements ContentDataSource<Object>, ItemClickListener, NovelListSource {
    /**
     * isLoading guards the book-list request so only one runs at a time; isLoadingMore tells the
     * callback whether the page is appended or replaces the list.
     */
    boolean isLoading;
    boolean isLoadingMore;
    NovelMallAdapter adapter;
    /**
     * Starts true so the first pull-up can request; afterwards each book-list result sets it from
     * the server's answer.
     */
    boolean hasMore = true;
    List<ContentItem> novels = new ArrayList();
    List<ContentItem> moreNovels = new ArrayList();
    private GetRecommendBookRequestHelper requestHelper = new GetRecommendBookRequestHelper();
    private GetAllBookRequestHelper bookListApi = new GetAllBookRequestHelper();
    NovelMallSections sections = new NovelMallSections();
    private Context context;

    public NovelMallPresenter(Context context) {
        this.context = context;
    }

    @Override
    public final void onItemClick(View view, Object data, int viewId) {
        switch (viewId) {
            // The action button on the recommendations title re-requests only the recommendations,
            // not the book list.
            case R.id.action_btn:
                DataStatisticsHelper.recordOpEvent("FT14011");
                this.requestMallData();
            default:
        }
    }

    /**
     * The adapter is created here, so no list callback may run before this; the final
     * updateContents call with no items builds the first empty layout of titles, placeholder and
     * filler rows.
     */
    public final void attachView(NovelMallView mallView) {
        super.attachView(mallView);
        this.adapter = new NovelMallAdapter(this.context);
        ((NovelMallView)this.view).getContentListView().setAdapter(this.adapter);
        this.adapter.setListener((ItemClickListener) this);
        this.sections.setView(((NovelMallView)this.view).getContentListView());
        this.sections.setLoadingEnabled(true);
        this.sections.setRefreshing(false);
        this.sections.setRefreshListener(this);
        this.sections.setDataProvider(this);
        this.sections.updateContents(null, false);
    }

    public final void refreshIfConnected() {
        if(NetworkUtils.isNetworkConnected()){
            this.sections.startLoadNext();
        }
    }

    private void requestMallData() {
        this.requestHelper.sendRequest(new NovelMallRequestCallback(true, this));
    }

    /**
     * While a request is running a second call is logged and dropped; isLoading is cleared only by
     * the book-list callback, on success or error.
     */
    private void requestBookList(int requestType) {
        if (this.isLoading) {
            Logger.d("NovelMallPresenter", "requestBookList() book list is requesting, ignore");
        } else {
            this.isLoading = true;
            int offset;
            if (requestType == 1) {
                this.isLoadingMore = false;
                offset = 0;
            } else {
                // Later pages start where the loaded list ends: with 20 books already loaded the
                // next request uses offset 20.
                offset = this.moreNovels.size();
                this.isLoadingMore = true;
            }

            this.bookListApi.sendRequest(offset, new NovelMallRequestCallback(false, this));
        }
    }

    @Override
    public final void onPullDown() {
        // Offline, no request is sent and the list is told to end the pull-down at once; online,
        // both lists are fetched again, the book list from offset 0.
        if (!NetworkUtils.isNetworkConnected()) {
            this.sections.startLoadMore();
        } else {
            this.requestMallData();
            this.requestBookList(1);
        }
    }

    @Override
    public final void onPullUp() {
        // Once the server has said there are no more pages, or when offline, the pull-up ends with
        // a toast instead of a request.
        if (this.hasMore) {
            if (NetworkUtils.isNetworkConnected()) {
                this.requestBookList(2);
            } else {
                this.showToast("网络未连接");
                this.sections.startLoadPrevious();
            }
        } else {
            this.showToast("没有更多了");
            this.sections.startLoadPrevious();
        }

    }

    @Override
    public final List<ContentItem> getNovels() {
        return this.novels;
    }

    @Override
    public final List<ContentItem> getMoreNovels() {
        return this.moreNovels;
    }

    @Override
    public final void detachView() {
        super.detachView();
    }
}
