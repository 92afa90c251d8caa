/*
 * Turns the server's protobuf reply to the speaker query into app models. The callback goes to
 * PbResultHandler, and parseResult casts the message to ContentExtraSet and converts its extras
 * with ModelConverter.toArticles.
 */
package com.iflytek.readassistant.business.uservoice;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.helper.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ContentExtraSet;

/**
 * 查询发音人请求的结果解析
 */
final class UserVoiceResponseParser extends PbResultHandler {

    public UserVoiceResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object pbMessage) {
        // A reply of any other type throws ClassCastException here.
        ContentExtraSet contentExtraSet = (ContentExtraSet) pbMessage;
        // UserVoiceManagerListener casts this result to a List, so the conversion must return a
        // list.
        return ModelConverter.toArticles(contentExtraSet.extras);
    }
}
