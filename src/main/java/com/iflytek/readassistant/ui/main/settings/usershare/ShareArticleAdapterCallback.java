/*
 * Handles the share-detail response requested by an item click. onResult first hides loading, then
 * takes the first ShareCardInfo from the result's tag list and opens its article through the
 * adapter's startBrowserActivity. A null result, an empty list or a null first entry reports the
 * same failure message through the adapter's list-state listener instead. onError only hides
 * loading and shows no message.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.share.ShareCardInfo;

import java.util.List;

final class ShareArticleAdapterCallback implements Callback<NovelCategoryResult> {
    final UserShareArticleAdapter adapter;

    ShareArticleAdapterCallback(UserShareArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(NovelCategoryResult responseShareInfoDetailResult, long sid) {
        Logger.debug("UserShareArticleAdapter", "onResult() | responseShareInfosResult = " + responseShareInfoDetailResult);
        // Loading is hidden before the result is checked, so every branch below starts with
        // loading dismissed.
        if (this.adapter.listStateListener != null) {
            this.adapter.listStateListener.hideLoading();
        }
        if (responseShareInfoDetailResult == null) {
            if (this.adapter.listStateListener != null) {
                this.adapter.listStateListener.showError("获取内容失败");
                return;
            }
            return;
        }
        List<ShareCardInfo> shareInfoList = responseShareInfoDetailResult.getTags();
        if (CollectionUtils.isEmpty(shareInfoList)) {
            if (this.adapter.listStateListener != null) {
                this.adapter.listStateListener.showError("获取内容失败");
            }
            return;
        }
        // Only the first entry is used, since handleItemClick builds the request with a single
        // article id.
        ShareCardInfo shareInfo = (ShareCardInfo) shareInfoList.get(0);
        Logger.debug("UserShareArticleAdapter", "onResult() | shareCardInfo = " + shareInfo);
        if (shareInfo == null) {
            if (this.adapter.listStateListener != null) {
                this.adapter.listStateListener.showError("获取内容失败");
            }
            return;
        }
        this.adapter.startBrowserActivity(shareInfo.getArticleInfo(), shareInfo.getType());
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long sid) {
        // errorDesc is neither logged nor shown; the user only sees the loading state disappear.
        Logger.debug("UserShareArticleAdapter", "onError()| errorCode= " + errorCode);
        if (this.adapter.listStateListener != null) {
            this.adapter.listStateListener.hideLoading();
        }
    }
}
