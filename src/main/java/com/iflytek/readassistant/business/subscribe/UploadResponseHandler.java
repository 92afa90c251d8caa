/*
 * Response handler for user action uploads. parseResult returns null for any response, so nothing
 * from the reply body is converted here. The callback is handed to PbResultHandler.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.common.request.PbResultHandler;

final class UploadResponseHandler extends PbResultHandler {


    @Override
    protected final Object parseResult(Object o) {
        return null;
    }

    public UploadResponseHandler(Callback<Object> callback) {
        super(callback);
    }
}
