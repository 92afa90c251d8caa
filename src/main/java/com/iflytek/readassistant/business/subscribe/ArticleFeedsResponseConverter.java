/*
 * Converts a ChapterBatchDetail response into an ArticleListResult: it copies hasMore and turns
 * the chapters into content items for the callback held by PbResultHandler.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.helper.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ChapterBatchDetail;

/**
 * 文章聚合列表网络请求返回信息处理类。
 * 将网络请求返回的原始数据bean转换为业务bean，并通过回调接口，返回给调用者。
 */
public final class ArticleFeedsResponseConverter extends PbResultHandler {
    /**
     * 请求返回回调接口。
     *
     * @param callback 回调接口。
     */
    public ArticleFeedsResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected Object parseResult(Object result) {
        // The cast assumes the request was built with ChapterBatchDetail as its proto type, as
        // ArticleFeedsRequest does; any other type throws ClassCastException here.
        ChapterBatchDetail chapterBatchDetail = (ChapterBatchDetail) result;
        ArticleListResult sourceInfoList = new ArticleListResult();
        sourceInfoList.setHasMore(chapterBatchDetail.hasMore);
        // Item conversion uses the business.helper ModelConverter, the same one
        // SubArticleResponseConverter uses for its items.
        sourceInfoList.setItems(ModelConverter.toContentItemList(chapterBatchDetail.chapters));
        return sourceInfoList;
    }
}
