/*
 * Turns the raw share-upload response into calls on an UploadShareArticleListener that is held
 * only weakly. onSuccess checks the TextPair reply and either passes its two texts on or reroutes
 * to onError with a local code. onError forwards the code if the listener is still reachable, and
 * otherwise only logs.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.TextPair;
import com.iflytek.readassistant.business.request.ResponseListener;

final class UploadResponseHandler implements ResponseListener {
    /**
     * Because the hold is weak, a listener collected before the response arrives receives nothing.
     */
    private final WeakReferenceHelper<UploadShareArticleListener> listener;

    public UploadResponseHandler(UploadShareArticleListener l){
        listener = new WeakReferenceHelper<UploadShareArticleListener>(l);
    }

    @Override
    public final void onSuccess(long requestId, Object data) {
        TextPair result = (TextPair) data;
        Logger.d("UploadShareArticleRequestHelper","onResponse()| requestId= " + requestId);
        // The local codes show where checking stopped: "-4" for a missing reply, "-5" for a
        // missing base.
        if (result == null) {
            onError(requestId, "-4");
            return;
        }
        BaseInfo base = result.base;
        if (base == null) {
            onError(requestId, "-5");
            return;
        }
        String code = base.code;
        // Only "000000" counts as success; any other code, including null, goes to onError.
        if ("000000".equals(code)) {
            String h5url = result.firstText;
            String txt = result.secondText;
            UploadShareArticleListener listener = this.listener.get();
            if (listener != null) {
                // firstText is passed as the url and secondText as the text, so the argument order
                // is the reverse of the field order.
                listener.onSuccess(txt, h5url);
            } else {
                Logger.d("UploadShareArticleRequestHelper","onResponse()| result listener is null");
            }
            return;
        }
        onError(requestId, code);
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.d("UploadShareArticleRequestHelper","onErrorResponse()| requestId= " + requestId + " errorCode= " + errorCode);
        UploadShareArticleListener listener = this.listener.get();
        if (listener != null) {
            listener.onError(errorCode, requestId);
        } else {
            Logger.d("UploadShareArticleRequestHelper","onErrorResponse()| result listener is null");
        }
    }
}
