/*
 * Entry point for fetching article details by id. It rejects an empty action type at once;
 * otherwise it hands an ArticleDetailUidTask to JudgeUidRequestHelper, which runs the request
 * after the user id check. Results and errors both arrive through the callback, never as a return
 * value.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.business.callback.CallbackUtils;

import java.util.List;

/**
 * 获取文章详情请求辅助类
 *
 */

public final class GetArticleDetailRequestHelper {

    /**
     * 构造函数
     */
    public GetArticleDetailRequestHelper(){

    }

    /**
     * 发送请求，获取文章详情
     * @param actionType 文章来源
     * @param articleIdList 文章id列表
     * @param callback callback
     */
    public final void requestArticleDetail(final String actionType,final List<String> articleIdList, final Callback<List<ArticleInfo>> callback) {
        Logger.d("GetArticleDetailRequestHelper", "sendRequest()| type= "
                + actionType + " articleIdList= " + articleIdList);
        // A null or empty type fails immediately with a fixed error code and request id -1, with
        // no uid check and no network call.
        if (StringUtils.isEmpty(actionType)) {
            CallbackUtils.notifyError(callback, "300006", "", -1L);
        } else {
            // The id list is passed as given; a null or empty list still sends a request, only
            // without ids.
            JudgeUidRequestHelper.judge(new ArticleDetailUidTask(this, actionType,
                    articleIdList, callback));
        }

    }

}
