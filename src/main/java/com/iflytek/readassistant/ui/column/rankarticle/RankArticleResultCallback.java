/*
 * Receives the ranked-article response and routes it to the presenter's view and list presenter. A
 * null response goes through onError, and an empty article list shows an error without retry.
 * Otherwise the header, column info and update time are set before updateContents, so the fixed
 * rows carry them when the list rebuilds. Errors show a message with retry.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.dayListen.model.ResponseRankArticleResult;

import java.util.List;

final class RankArticleResultCallback implements Callback {

    final RankArticlePresenter presenter;

    RankArticleResultCallback(RankArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result, long arg1) {
        ResponseRankArticleResult responseCardsResult = (ResponseRankArticleResult) result;
        Logger.log("RankArticlePresenter", "onResult() | responseCardsResult = "
                + responseCardsResult);
        // Without a list presenter there is nothing to update, so the response is only logged.
        if (this.presenter.listPresenter == null) {
            Logger.log("RankArticlePresenter", "onResult()| list view presenter is null");
            return;
        }

        if (responseCardsResult == null) {
            // A null response is handled as a failure with a retry offer.
            onError("800002", "数据为空", arg1);
            return;
        }
        List<ContentItem> articleInfoList = responseCardsResult.getCardsResultList();
        if (CollectionUtils.isEmpty(articleInfoList)) {
            if (this.presenter.view != null) {
                this.presenter.view.showErrorWithRetry(false, "啥文章都木有");
            }
        } else {
            if (this.presenter.view != null) {
                this.presenter.view.showColumnInfo(responseCardsResult.getColumnInfo());
            }
            // Set before updateContents so the header and guide rows hold fresh data when
            // onContentsUpdated re-inserts them.
            this.presenter.listPresenter.setColumnInfo(responseCardsResult.getColumnInfo());
            this.presenter.listPresenter.setUpdateTime(responseCardsResult.getUpdateTime());
            this.presenter.listPresenter.updateContents(articleInfoList, false);
            
        }
        // Runs after both the empty and the filled case.
        this.presenter.listPresenter.startLoadPrevious();
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long arg2) {
        Logger.log("RankArticlePresenter", "onError() | errorCode = " + errorCode
                + " , errorDesc = " + errorDesc);
        if (this.presenter.listPresenter == null) {
            Logger.log("RankArticlePresenter", "onError()| list view presenter is null");
            return;
        }
        if (this.presenter.view != null) {
            this.presenter.view.showErrorWithRetry(true, "获取数据失败，请稍后重试");
        }
    }
}
