/*
 * Maps a decoded ChapterDetail response into an ArticleListResult. The complete field becomes the
 * has-more flag, detail becomes the column info, and chapters become content items through the
 * helper package's ModelConverter.
 */
package com.iflytek.readassistant.business.column.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ChapterDetail;

final class ColumnHistoryResponseParser extends PbResultHandler {

    public ColumnHistoryResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object obj) {
        ChapterDetail source = (ChapterDetail) obj;
        ArticleListResult resultList = new ArticleListResult();
        // The complete field is copied as is into hasMore, without negation.
        resultList.setHasMore(source.complete);
        resultList.setColumnInfo(ModelConverter.toChannelInfo(source.detail));
        resultList.setItems(com.iflytek.readassistant.business.helper.ModelConverter.toContentItemList(source.chapters));
        return resultList;
    }
}
