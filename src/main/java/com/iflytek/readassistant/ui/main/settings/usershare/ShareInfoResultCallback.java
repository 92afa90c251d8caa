/*
 * Handles the response to a share-detail request sent from the adapter. It hides loading first,
 * then opens the first ShareCardInfo in the result's tags through the adapter's
 * startBrowserActivity2. A null result, an empty tag list or a null first tag each show the same
 * "failed to get content" error through the adapter's status listener and stop there.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.share.ShareCardInfo;

import java.util.List;

final class ShareInfoResultCallback
        implements Callback<NovelCategoryResult>
{

    ShareInfoResultCallback(UserShareArticleDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onResult(NovelCategoryResult result, long flag)
    {
        Logger.debug("UserShareArticleDetailAdapter", "onResult() | responseShareInfosResult = " + result);

        // Loading is hidden before any check, so every outcome ends the loading state.
        if (this.adapter.listener2 != null) {
            this.adapter.listener2.hideLoading();
        }
        if (result == null) {
            if (this.adapter.listener2 != null) {
                this.adapter.listener2.showError("获取内容失败");
            }
            return;
        }
        List tags = result.getTags();
        if (CollectionUtils.isEmpty(tags)) {
            if (this.adapter.listener2 != null) {
                this.adapter.listener2.showError("获取内容失败");
            }
            return;
        }
        // Only the first tag is used, and the cast requires the tags list to hold ShareCardInfo
        // objects.
        ShareCardInfo shareCardInfo = (ShareCardInfo) tags.get(0);
        Logger.debug("UserShareArticleDetailAdapter", "onResult() | shareCardInfo = " + shareCardInfo);
        if (shareCardInfo == null) {
            if (this.adapter.listener2 != null) {
                this.adapter.listener2.showError("获取内容失败");
            }
            return;
        }

        this.adapter.startBrowserActivity2(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
    }

    @Override
    public void onError(String errorCode, String errorDesc, long flag)
    {
        Logger.debug("UserShareArticleDetailAdapter", "onError()| errorCode= " + errorCode);

        // An error only hides loading and shows no message, unlike a null result.
        if (this.adapter.listener2 != null)
            this.adapter.listener2.hideLoading();
    }

    final UserShareArticleDetailAdapter adapter;
}
