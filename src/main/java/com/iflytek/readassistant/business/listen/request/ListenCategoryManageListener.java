/*
 * Callback for listen category management: success passes the resulting category list, and failure
 * passes the request id and an error code.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;

import java.util.List;

public interface ListenCategoryManageListener {
    void onSuccess(List<ListenCategory> listenCategoryList);

    void onError(long requestId, String errorCode);
}
