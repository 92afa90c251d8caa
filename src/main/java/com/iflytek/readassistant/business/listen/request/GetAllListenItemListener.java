/*
 * Callback for fetching every listen category, item and relation: success passes three model
 * lists, and failure passes the request id and an error code string.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ListenRelation;

import java.util.List;

public interface GetAllListenItemListener {
    void onSuccess(List<ListenCategory> listenCategoryList, List<ListenItem> listenItemList, List<ListenRelation> listenRelationList);

    void onError(long requestId, String errorCode);
}
