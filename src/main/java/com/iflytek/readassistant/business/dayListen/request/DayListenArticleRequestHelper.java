/*
 * Entry point for fetching the articles of one day-listen entry. It checks the id, then hands a
 * DayListenArticleSender carrying the id, the image templates and the callback to
 * JudgeUidRequestHelper.judge.
 */
package com.iflytek.readassistant.business.dayListen.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

import java.util.List;

public final class DayListenArticleRequestHelper {
    
    public final void sendRequest(final String dayListenId, final List<ImageTemplate> articles, final Callback<List<ContentItem>> callback) {
        Logger.debug("GetDayListenArticleRequesHelper", "sendRequest()| dayListenId= " + dayListenId);

        // An empty id is rejected before any uid check or network work, and the callback gets
        // error code "300006" with an empty message.
        if (StringUtils.isEmpty((CharSequence) dayListenId)) {
            CallbackUtils.notifyError(callback, "300006", "", -1L);
            return;
        }
        
        JudgeUidRequestHelper.judge(new DayListenArticleSender(this, dayListenId, articles, callback));
    }
}
