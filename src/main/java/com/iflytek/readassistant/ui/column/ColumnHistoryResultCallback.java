/*
 * Handles the answer to a column history request by writing into the presenter's list presenter,
 * view, hasMore and oldestTime. A null result is routed to onError. Both paths end by calling
 * startLoadPrevious on the list presenter, unless the presenter has already released it.
 */
package com.iflytek.readassistant.ui.column;

import java.util.List;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;

final class ColumnHistoryResultCallback implements Callback<ArticleListResult> {
    final ColumnHistoryPresenter presenter;

    ColumnHistoryResultCallback(ColumnHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(ArticleListResult result, long requestId) {
        Logger.d("ColumnHistoryPresenter", "onResult() | responseCardsResult = " + result);
        // A null list presenter means releaseResources has run, so the result is dropped.
        if (this.presenter.listPresenter == null) {
            Logger.d("ColumnHistoryPresenter", "onResult()| list view presenter is null");
        } else if (result == null) {
            this.onError("800002", "数据为空", requestId);
        } else {
            ColumnInfo columnInfo = result.getColumnInfo();
            // Column info from the response reaches the list header only when present; otherwise
            // the header keeps its earlier info.
            if (columnInfo != null) {
                this.presenter.listPresenter.setColumnInfo(columnInfo);
            }

            List<ContentItem> items = result.getItems();
            // An empty page ends paging and leaves oldestTime unchanged. The empty message appears
            // only if nothing was loaded before this page.
            if (CollectionUtils.isEmpty(items)) {
                this.presenter.hasMore = false;
                if (this.presenter.listPresenter.isEmpty() && this.presenter.view != null) {
                    ((ColumnHistoryView)this.presenter.view).showMessage(false, "啥文章都木有");
                }
            } else {
                if (this.presenter.view != null) {
                    ((ColumnHistoryView)this.presenter.view).showColumnInfo(columnInfo);
                }

                for (ContentItem item : items) {
                    // Every item is stamped with the response's column info, which may be null at
                    // this point.
                    item.setColumnInfo(columnInfo);
                }

                this.presenter.listPresenter.updateContents(items, false);
                // hasMore comes from the response. oldestTime becomes the smallest update time in
                // this page, and the next request sends it.
                this.presenter.hasMore = result.isHasMore();
                this.presenter.oldestTime = ColumnHistoryPresenter.findOldestTime(items);
            }

            this.presenter.listPresenter.startLoadPrevious();
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d("ColumnHistoryPresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
        if (this.presenter.listPresenter == null) {
            Logger.d("ColumnHistoryPresenter", "onError()| list view presenter is null");
        } else {
            // With nothing loaded, the view shows an error state. With items already shown, only a
            // toast appears, so those items stay visible.
            if (this.presenter.listPresenter.isEmpty()) {
                if (this.presenter.view != null) {
                    ((ColumnHistoryView)this.presenter.view).showMessage(true, "获取数据失败，请稍后重试");
                }
            } else {
                this.presenter.showToast("获取数据失败，请稍后重试");
            }

            this.presenter.listPresenter.startLoadPrevious();
        }
    }
}
