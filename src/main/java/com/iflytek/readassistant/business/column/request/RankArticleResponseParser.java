/*
 * Maps a decoded PageRecordMessage into a ResponseRankArticleResult. The extra field becomes the
 * column info, entries become content items through the helper package's ModelConverter, and
 * timestamp becomes the update time.
 */
package com.iflytek.readassistant.business.column.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.dayListen.model.ResponseRankArticleResult;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.PageRecordMessage;

final class RankArticleResponseParser extends PbResultHandler {

    public RankArticleResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object obj) {
        PageRecordMessage source = (PageRecordMessage) obj;
        ResponseRankArticleResult result = new ResponseRankArticleResult();
        // Two ModelConverter classes are in use, one imported and one written with its full
        // package name, because their simple names clash.
        result.setColumnInfo(ModelConverter.toChannelInfo(source.extra));
        result.setCardsResultList(com.iflytek.readassistant.business.helper.ModelConverter.toContentItemList(source.entries));
        result.setUpdateTime(source.timestamp);
        return result;
    }
}
