/*
 * Handles each page response for the presenter. It records whether more data exists, then either
 * adds the shares to the list controller or shows an empty or no-more message. It stores the
 * page's smallest share time for the next request and ends by calling startLoadPrevious.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.share.ShareInfo;

import java.util.List;

final class UserShareResultCallback
        implements Callback<NovelCategoryResult>
{

    UserShareResultCallback(UserSharePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(NovelCategoryResult result, long flag)
    {
        Logger.debug("UserShareArticleDetailPresenter", "onResult() | ResponseShareInfosResult = " + result);
        if (result == null)
        {
            // A null result goes through onError with its own code and description, so it gets the
            // same error display.
            onError("800002", "数据为空", flag);
            return;
        }
        // With no view attached nothing is updated, not even hasMore or minTimestamp.
        if (this.presenter.view == null)
        {
            Logger.debug("UserShareArticleDetailPresenter", "onResult() | mView is null");
            return;
        }
        this.presenter.hasMore = result.isHasMore();
        List<ShareInfo> newShares = result.getCategories();
        if (CollectionUtils.isEmpty(newShares))
        {
            // An empty page on an empty list shows the "no articles" status message. On a
            // non-empty list it means the end of paging and is shown as a "no more" toast.
            if (this.presenter.listPresenter.isEmpty())
                ((UserShareView)this.presenter.view).showStatusMessage(false, "啥文章都木有");
            else {
                ((UserShareView)this.presenter.view).showToast("没有更多了呢");
                ((UserShareView)this.presenter.view).finishLoadMore();
            }
        }
        else
        {
            this.presenter.listPresenter.updateContents(newShares, false);
            ((UserShareView)this.presenter.view).finishLoadMore();
        }

        // Example: share times 500, 300 and 400 give minTimestamp 300 for the next request, while
        // an empty page gives Long.MAX_VALUE.
        long minTimestamp = Long.MAX_VALUE;
        if (!CollectionUtils.isEmpty(newShares)) {
            for (ShareInfo share : newShares) {
                long shareTime = share.getShareTime();
                if (minTimestamp > shareTime) {
                    minTimestamp = shareTime;
                }
            }
        }
        this.presenter.minTimestamp = minTimestamp;
        this.presenter.listPresenter.startLoadPrevious();
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long flag)
    {
        Logger.debug("UserShareArticleDetailPresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
        if (this.presenter.listPresenter == null)
        {
            Logger.debug("UserShareArticleDetailPresenter", "onError()| list view presenter is null");
            return;
        }
        if (this.presenter.view == null)
        {
            Logger.debug("UserShareArticleDetailPresenter", "onError() | mView is null");
            return;
        }
        // Same split as for results: a retryable status message when the list is empty, and a
        // toast plus finishLoadMore when a later page fails.
        if (this.presenter.listPresenter.isEmpty())
            ((UserShareView)this.presenter.view).showStatusMessage(true, "获取数据失败，请稍后重试");
        else {
            ((UserShareView)this.presenter.view).showToast("获取数据失败，请稍后重试");
            ((UserShareView)this.presenter.view).finishLoadMore();
        }

        this.presenter.listPresenter.startLoadPrevious();
    }

    final UserSharePresenter presenter;
}
