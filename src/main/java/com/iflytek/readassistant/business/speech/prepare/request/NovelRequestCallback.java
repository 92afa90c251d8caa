/*
 * Adapts the content parser's Callback to a ResultListener. A null or empty result list is
 * reported as an error; otherwise only complete parse items with content are passed on. Errors are
 * logged and then forwarded.
 */
package com.iflytek.readassistant.business.speech.prepare.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.content.parse.ChapterParseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求章节内容回调事件
 */
final class NovelRequestCallback implements Callback {

    final NovelContentRequestHelper helper;
    private final ResultListener<List<ChapterParseItem>> callback;


    NovelRequestCallback(NovelContentRequestHelper helper,
                              ResultListener<List<ChapterParseItem>> callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * 请求成功
     *
     * @param result 章节解析结果列表（可能存在不完整的项）
     * @param callerTag 调用者
     */
    @Override
    public final void onResult(Object result, long callerTag) {
        // The result is cast without a check, so it must be a list of ChapterParseItem.
        List<ChapterParseItem> paramItemList = (List<ChapterParseItem>) result;
        Logger.d("NovelContentRequestHelper", "onResult()| paramItemList= " + paramItemList);
        if (CollectionUtils.isEmpty(paramItemList)) {
            Logger.d("NovelContentRequestHelper", "onResult()| param is null");
            // A null or empty list goes to the error path with the same fixed code the article
            // callback uses.
            onError("801706", "list is empty", callerTag);
        } else {
            ArrayList<ChapterParseItem> result2 = new ArrayList<>();
            for (ChapterParseItem parseItem : paramItemList) {
                // An item is kept only if it has a novel item, chapter info and non-empty content.
                // For example, of two items where one has empty content, one is passed on; if none
                // pass, the listener gets an empty list.
                if (parseItem != null && parseItem.getNovelItem() != null && parseItem.getChapterInfo() != null) {
                    if (!StringUtils.isEmpty(parseItem.getContent())) {
                        result2.add(parseItem);
                    }
                }
            }

            // 发送解析结果
            Logger.d("NovelContentRequestHelper", "onResult()| send result to " + callback + " result= " + result2);
            // With no listener, the filtered list is only logged.
            if (callback != null) {
                callback.onResult(result2);
            }
        }
    }

    /**
     * 请求失败
     *
     * @param errorCode         错误码
     * @param errorDescription  错误描述
     */
    @Override
    public final void onError(final String errorCode, final String errorDescription, final long callerTag) {
        Logger.d("NovelContentRequestHelper", "onError()| errorCode= " + errorCode
                + " errorDesc= " + errorDescription);
        Logger.d("NovelContentRequestHelper", "onError()| send result to " + callback);
        if (callback != null) {
            callback.onError(errorCode, errorDescription);
        }
    }
}
