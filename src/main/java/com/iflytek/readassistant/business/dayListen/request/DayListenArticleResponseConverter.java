/*
 * Result handler for the day-listen article request. parseResult casts the decoded reply to
 * ChapterBatch and converts its chapters through ModelConverter.toContentItemList, and the
 * constructor passes the caller's callback on to PbResultHandler.
 */
package com.iflytek.readassistant.business.dayListen.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.helper.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ChapterBatch;

final class DayListenArticleResponseConverter extends PbResultHandler {
    @Override
    protected final Object parseResult(Object result)
    {
        ChapterBatch batch = (ChapterBatch)result;
        return ModelConverter.toContentItemList(batch.chapters);
    }

    public DayListenArticleResponseConverter(Callback callback)
    {
        super(callback);
    }
}
