package com.iflytek.readassistant.business.search;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ListResponse;

/**
 * 列表结果转换
 */
final class ShareArticleConverter extends PbResultHandler {
    public ShareArticleConverter(Callback callback) {
        super(callback);
    }

    /**
     * Casts to ListResponse, so attach this handler only to requests whose response class is
     * ListResponse. hasMore becomes the has-more marker.
     */
    @Override
    protected final Object parseResult(Object result) {
        ListResponse list = (ListResponse) result;
        ArticleListResult articleListResult = new ArticleListResult();
        articleListResult.setHasMore(list.hasMore);
        articleListResult.setItems(ModelConverter
                .toArticleListArray(list.chapterInfos));
        return articleListResult;
    }
}
