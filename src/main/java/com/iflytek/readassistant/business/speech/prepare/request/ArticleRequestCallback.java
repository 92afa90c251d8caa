/*
 * Adapts the article detail request's Callback to a ResultListener. A null or empty result list is
 * turned into an error; otherwise incomplete articles are dropped and the rest are passed on.
 */
package com.iflytek.readassistant.business.speech.prepare.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求文章回调事件
 */
final class ArticleRequestCallback implements Callback {

    final ArticleContentRequestHelper helper;
    private final ResultListener<List<ArticleInfo>> callback;


    ArticleRequestCallback(ArticleContentRequestHelper helper,
                                  ResultListener<List<ArticleInfo>> callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * 请求成功
     *
     * @param result 文章信息列表（可能存在不完整的文章）
     * @param callerTag 调用方标识
     */
    @Override
    public final void onResult(Object result, long callerTag) {
        // The result is cast without a check, so it must be a list of ArticleInfo.
        List<ArticleInfo> list = (List<ArticleInfo>) result;
        // 过滤不完整的对象
        if (CollectionUtils.isEmpty(list)) {
            // A null or empty list goes to the error path with this fixed code instead of
            // producing an empty success.
            onError("801706", "list is empty", callerTag);
        } else {
            ArrayList<ArticleInfo> infoList = new ArrayList<ArticleInfo>();
            for (ArticleInfo item : list) {
                if (item != null) {
                    // For example, of three items where one is null and one has empty content,
                    // only the third is passed on. A list whose items all fail yields an empty
                    // success, not an error.
                    if (!StringUtils.isEmpty(item.getArticleId()) && !StringUtils.isEmpty(item.getContent())) {
                        infoList.add(item);
                    }
                }
            }

            // With no listener, the filtered list is dropped.
            if (null != callback) {
                callback.onResult(infoList);
            }
        }

    }

    /**
     * 请求失败
     * @param errorCode         错误码
     * @param errorDescription  错误描述
     * @param callerTag         调用方标识
     */
    @Override
    public final void onError(String errorCode, String errorDescription, long callerTag) {
        if (null != callback) {
            callback.onError(errorCode, errorDescription);
        }
    }
}
