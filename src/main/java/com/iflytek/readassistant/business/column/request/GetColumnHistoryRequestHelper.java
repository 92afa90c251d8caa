/*
 * Entry point for paging through a column's older articles: requestColumnHistory runs the uid
 * check, and GetColumnHistoryUidListener carries columnId and oldestTime into the request or
 * reports failure.
 */
package com.iflytek.readassistant.business.column.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

public final class GetColumnHistoryRequestHelper {

    public GetColumnHistoryRequestHelper() {

    }

    /**
     * 请求栏目历史列表
     *
     * @param columnId  栏目id
     * @param oldestTime 本地最旧消息时间
     * @param callback  结果回调
     */
    public final void requestColumnHistory(String columnId, long oldestTime,
            Callback<ArticleListResult> callback) {
        // This value goes into the log line; the page size actually sent is set in
        // GetColumnHistoryUidListener, which also uses 10.
        int count = 10;
        Logger.debug("GetColumnHistoryRequestHelper", "sendRequest() " + "columnId= " + columnId
                + " oldestTime= " + oldestTime
                + " count= " + count);
        // uid校验
        JudgeUidRequestHelper.judge(new GetColumnHistoryUidListener(this, columnId,
                oldestTime, callback));
    }
}
