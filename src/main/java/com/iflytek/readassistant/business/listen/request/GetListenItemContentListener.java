/*
 * Callback for listen item contents: success passes the item list, and failure passes only an
 * error code, with no request id.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.readassistant.business.listen.sync.model.ListenItem;

import java.util.List;

public interface GetListenItemContentListener {
    void onSuccess(List<ListenItem> listenItemList);

    void onError(String errorCode);
}
