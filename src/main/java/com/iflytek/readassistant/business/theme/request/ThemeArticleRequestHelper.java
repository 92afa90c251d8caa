/*
 * Entry point for fetching a theme's articles. It checks the inputs, then either hands a
 * ThemeArticleSender to JudgeUidRequestHelper.judge or reports error "300006" to the callback.
 */
package com.iflytek.readassistant.business.theme.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

import java.util.List;

public final class ThemeArticleRequestHelper {
    
    public final void sendRequest(final String themeId, final long sort, final long time, final List<ImageTemplate> articles, final Callback<ArticleListResult> callback) {
        // The logged count of 10 is a literal here; it equals the fixed count that the sender puts
        // in the request.
        Logger.debug("GetThemeArticleRequestHelper", "sendRequest()| themeId= " + themeId + " ,sort= " + sort + " ,count= " + 10 + " ,time= " + time);

        // All three conditions must hold: a non-empty theme id, a time of 0 or more, and a
        // non-empty template list. For example, a time of -1 falls through to the error below
        // without any uid check.
        if (!StringUtils.isEmpty((CharSequence) themeId)) {
            if (time >= 0x0L) {
                if (!(CollectionUtils.isEmpty(articles))) {
                    JudgeUidRequestHelper.judge(new ThemeArticleSender(this, themeId, sort, time, articles, callback));
                    return;
                }
            }
        }
        CallbackUtils.notifyError(callback, "300006", "", -1L);

    }
}
