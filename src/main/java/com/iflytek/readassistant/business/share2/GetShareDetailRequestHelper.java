/*
 * Defers the detail request until JudgeUidRequestHelper has checked the user id. Nothing is sent
 * here; all arguments travel inside a GetShareDetailCallback.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;

import java.util.List;

/**
 * 用户行为请求类1021
 * 获取某条分享内容的详情。
 */
public final class GetShareDetailRequestHelper {
    /**
     * 获取某条分享内容详情
     * @param isRequestByShareId  true，说明shareOrArticleIds保存shareId；false，说明shareOrArticleIds保存articleId
     * @param listener 回调
     */
    public final void sendRequest(List<String> shareOrArticleIds, boolean isRequestByShareId,
                               String type, Callback<NovelCategoryResult> listener) {
        Logger.d("GetShareDetailRequestHelper","sendRequest()");
        // The list is held by reference, so changing it before onSuccess runs changes what is
        // sent.
        UidJudgeListener callback = new GetShareDetailCallback(this, shareOrArticleIds, isRequestByShareId, type, listener);
        JudgeUidRequestHelper.judge(callback);
    }
}
