/*
 * Receives each page of the user's shared articles and applies it to the presenter and its list
 * controller. A result updates hasMore, then either appends the page's cards or shows an
 * empty-state message or a no-more toast. It then stores the page's earliest share time as the
 * cursor for the next request. Null results are routed into onError, which shows a status message
 * when the list is empty and a toast otherwise. When a view is attached, both paths end with
 * startLoadPrevious.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.share.ShareCardInfo;

import java.util.List;

final class ShareInfoCallback implements Callback<NovelCategoryResult> {
    final UserShareArticlePresenter presenter;

    ShareInfoCallback(UserShareArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(NovelCategoryResult responseShareInfosResult, long sid) {
        Logger.debug("UserShareArticlePresenter", "onResult() | ResponseShareInfosResult = " + responseShareInfosResult);
        if (responseShareInfosResult == null) {
            // A null response is passed to onError with a fixed code, so it gets the same UI as a
            // failed request.
            onError("800002", "数据为空", sid);
        } else if (this.presenter.view == null) {
            Logger.debug("UserShareArticlePresenter", "onResult() | mView is null");
        } else {
            this.presenter.hasMore = responseShareInfosResult.isHasMore();
            List<ShareCardInfo> shareInfoList = responseShareInfosResult.getTags();
            if (CollectionUtils.isEmpty(shareInfoList)) {
                // An empty page shows the empty-state message only while the list holds nothing;
                // otherwise it marks the end of paging.
                if (this.presenter.listPresenter.isEmpty()) {
                    ((UserShareArticleView) this.presenter.view).showStatusMessage(false, "啥文章都木有");
                } else {
                    ((UserShareArticleView) this.presenter.view).showToast("没有更多了呢");
                    ((UserShareArticleView) this.presenter.view).finishLoadMore();
                }
            } else {
                this.presenter.listPresenter.updateContents(shareInfoList, false);
                ((UserShareArticleView) this.presenter.view).finishLoadMore();
            }
            // 取本页中最早的分享时间
            long maxSharetime = Long.MAX_VALUE;
            if (!CollectionUtils.isEmpty(shareInfoList)) {
                for (ShareCardInfo shareInfo : shareInfoList) {
                    maxSharetime = Math.min(maxSharetime, shareInfo.getLastShareTime());
                }
            }
            this.presenter.lastShareTime = maxSharetime;
            this.presenter.listPresenter.startLoadPrevious();
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long sid) {
        Logger.debug("UserShareArticlePresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
        if (this.presenter.listPresenter == null) {
            Logger.debug("UserShareArticlePresenter", "onError()| list view presenter is null");
        } else if (this.presenter.view == null) {
            Logger.debug("UserShareArticlePresenter", "onError() | mView is null");
        } else {
            if (this.presenter.listPresenter.isEmpty()) {
                ((UserShareArticleView) this.presenter.view).showStatusMessage(true, "获取数据失败，请稍后重试");
            } else {
                ((UserShareArticleView) this.presenter.view).showToast("获取数据失败，请稍后重试");
                ((UserShareArticleView) this.presenter.view).finishLoadMore();
            }
            this.presenter.listPresenter.startLoadPrevious();
        }
    }
}
