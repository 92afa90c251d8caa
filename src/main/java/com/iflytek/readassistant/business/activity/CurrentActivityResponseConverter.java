/*
 * Converts a BookList protobuf response into the activity list for the callback held by the
 * PbResultHandler base. It does this by passing the response's books to toCacheEntries of the
 * business-helper ModelConverter.
 */
package com.iflytek.readassistant.business.activity;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.BookList;
import com.iflytek.readassistant.business.helper.ModelConverter;

final class CurrentActivityResponseConverter extends PbResultHandler {

    public CurrentActivityResponseConverter(
            Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object pb) {
        BookList bookList = (BookList) pb;
        return ModelConverter.toCacheEntries(bookList.books);
    }
}
