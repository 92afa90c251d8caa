/*
 * Validates a feed load request. When the input is valid, it wraps its arguments together with
 * this helper in an ArticleFeedsRequest and passes that to JudgeUidRequestHelper.judge. Invalid
 * input is reported straight to the callback without any request.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

import java.util.List;

/**
 * 获取文章流的请求helper
 */

public final class GetArticleFeedsRequestHelper {

    // TAG for logging
    private static final String TAG = "GetArticleFeedsRequestHelper";

    public final void sendRequest(final String loadAction, long lastTime, final List<ImageTemplate> articles,
            final Callback<ArticleListResult> callback) {
        Logger.debug(TAG, "sendRequest()" + "| count= 10" + " action= "
                + loadAction + " time= " + lastTime);

        // An empty action, a negative lastTime or an empty article list fails with error code
        // "300006" and request id -1. A lastTime of 0 is accepted.
        if (StringUtils.isEmpty((CharSequence) loadAction) || lastTime < 0 || CollectionUtils.isEmpty(articles)) {
            CallbackUtils.notifyError(callback, "300006", "", -1L);
            return;
        }

        final ArticleFeedsRequest requestListener = new ArticleFeedsRequest(this, loadAction, lastTime, articles, callback);
        JudgeUidRequestHelper.judge(requestListener);

    }



}
