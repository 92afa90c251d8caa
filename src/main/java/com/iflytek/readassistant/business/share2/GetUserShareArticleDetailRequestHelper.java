/*
 * Queues the share-list detail request behind the user id check; the request is actually sent in
 * GetUserShareArticleDetailCallback.onSuccess.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;

/**
 * 用户行为请求类1024
 * 获取某个用户的分享文章列表详情（预览哪几篇文章）。
 */
public final class GetUserShareArticleDetailRequestHelper {
    /**
     * 获取某个用户的分享文章列表详情（预览哪几篇文章）
     * @param listener 回调
     */
    public final void sendRequest(String shareArticleId, int count, long time,
                               Callback<NovelCategoryResult> listener) {
        Logger.d("GetUserShareArticleDetailRequestHelper","sendRequest()");
        // Each call creates its own callback, so separate calls keep their own arguments and
        // listeners.
        UidJudgeListener callback = new GetUserShareArticleDetailCallback(this, shareArticleId, count, time, listener);
        JudgeUidRequestHelper.judge(callback);
    }
}
