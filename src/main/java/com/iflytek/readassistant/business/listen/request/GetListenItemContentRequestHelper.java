/*
 * Requests full contents for listen items identified by their sids. requestContents copies the
 * varargs into a list and passes it to sendRequestWithSids. That method rejects an empty list, or
 * any empty sid, with error -3 before a request is built. Otherwise it places the sids on a
 * UserBehaviorRequest and starts a GetListenItemContentRequest whose handler reports to the
 * listener set beforehand.
 */
package com.iflytek.readassistant.business.listen.request;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <请求帮助类>
 */
public final class GetListenItemContentRequestHelper {
    /**
     * Read both by the validation below and by each new response handler, so it must be set before
     * requestContents.
     */
    private GetListenItemContentListener listener;

    public final void setListener(GetListenItemContentListener listener) {
        this.listener = listener;
    }

    public final void requestContents(String... listenItemSids) {
        List<String> listenItemSidList = new ArrayList<>();
        // Calling with no arguments gives an empty list, which the check below rejects with -3.
        Collections.addAll(listenItemSidList, listenItemSids);
        sendRequestWithSids(listenItemSidList);
    }

    private void sendRequestWithSids(List<String> listenItemSidList) {
        Logger.d("GetListenItemContentRequestHelper", "sendRequest() listenItemSidList = "
                + listenItemSidList);

        if (CollectionUtils.isEmpty(listenItemSidList)) {
            // Validation errors call the listener synchronously, so onError can arrive before
            // requestContents returns.
            if (listener != null) {
                listener.onError("-3");
            }
            return;
        }

        UserBehaviorRequest request = new UserBehaviorRequest();
        // A single empty or null sid fails the whole call and nothing is sent; for example, sids
        // "a" and "" produce one -3 error.
        for (String listenItemSid : listenItemSidList) {
            if (TextUtils.isEmpty(listenItemSid)) {
                if (listener != null) {
                    listener.onError("-3");
                }
                return;
            }
        }
        // Sids keep the caller's order and duplicates are kept as given.
        request.folderItemSids = listenItemSidList.toArray(new String[0]);

        final GetListenItemContentRequest subscribeRequest
                = new GetListenItemContentRequest(ReadAssistantApp.getAppContext(), request
                , new GetListenItemContentResponseHandler(listener));
        subscribeRequest.start();
    }
}
