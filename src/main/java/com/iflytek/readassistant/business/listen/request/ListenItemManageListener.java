/*
 * Callback for listen item management: success passes the resulting items, and failure passes the
 * request id and an error code.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.readassistant.business.listen.sync.model.ListenItem;

import java.util.List;

public interface ListenItemManageListener {
    void onSuccess(List<ListenItem> listenItemList);

    void onError(long requestId, String errorCode);
}
