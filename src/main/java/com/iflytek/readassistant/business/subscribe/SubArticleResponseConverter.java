/*
 * Converts a ReadProgress response into an ArticleListResult. It fills hasMore, the content items
 * and the source info of the subscription, then hands the result back through the callback held by
 * PbResultHandler.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ReadProgress;

/**
 * 订阅文章列表网络请求返回信息处理类。
 * 将网络请求返回的原始数据bean转换为业务bean，并通过回调接口，返回给调用者。
 */
final class SubArticleResponseConverter extends PbResultHandler {

    /**
     * 请求返回回调接口。
     *
     * @param callback 回调接口。
     */
    public SubArticleResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected Object parseResult(Object result) {
        // The cast only holds for requests built with ReadProgress as the proto type, as
        // SubArticleRequestHelper does.
        ReadProgress readProgress = (ReadProgress) result;
        ArticleListResult sourceInfoList = new ArticleListResult();
        // hasMore is filled from the finished field of the response.
        sourceInfoList.setHasMore(readProgress.finished);
        // The fully qualified ModelConverter here is a different class from the imported
        // biz.common.model one used for the source info below.
        sourceInfoList.setItems(com.iflytek.readassistant.business.helper.ModelConverter.toContentItemList(readProgress.items));
        sourceInfoList.setSourceInfo(ModelConverter.toSourceItem(readProgress.extra));
        return sourceInfoList;
    }
}
