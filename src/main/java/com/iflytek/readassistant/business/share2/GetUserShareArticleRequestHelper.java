/*
 * Starts the current user's share list request. It hands time and listener to a
 * GetUserShareArticleCallback and has JudgeUidRequestHelper check the user id first; the count is
 * fixed inside that callback.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;

/**
 * 用户行为请求类1023
 * 获取当前用户个人中心的分享文章列表
 */
public final class GetUserShareArticleRequestHelper {
    /**
     * 获取当前用户个人中心的分享文章列表
     * @param listener 回调
     */
    public final void sendRequest(long time, Callback<NovelCategoryResult> listener) {
        Logger.d("GetUserShareArticleRequestHelper","sendRequest()");
        UidJudgeListener callback = new GetUserShareArticleCallback(this, time, listener);
        JudgeUidRequestHelper.judge(callback);
    }
}
