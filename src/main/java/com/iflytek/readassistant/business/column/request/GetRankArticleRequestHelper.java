/*
 * Starts a ranking article request: the uid check runs first, and GetRankArticleUidListener either
 * sends the request or passes an error to the callback.
 */
package com.iflytek.readassistant.business.column.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.dayListen.model.ResponseRankArticleResult;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

/**
 * 获取排行榜请求代理类
 *
 */
public final class GetRankArticleRequestHelper {

    public final void requestRankArticles(Callback<ResponseRankArticleResult> callback) {
        Logger.debug("GetRankArticleRequestHelper", "sendRequest()");
        // uid校验
        JudgeUidRequestHelper.judge(new GetRankArticleUidListener(this, callback));
    }
}
