/*
 * Turns the server's reply to a listen-data upload into a result for a ListenDataUploadListener.
 * onSuccess checks the ContentBundle step by step and sends every failed check through onError, so
 * the listener sees one failure path that carries a code. On success it converts the returned
 * category entries and item nodes into model lists. The MultiUploadConfig given at construction is
 * passed back in both callbacks so the listener can tell which batch answered.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.MultiUploadConfig;
import com.iflytek.readassistant.business.request.ResponseListener;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.CategoryEntity;
import com.iflytek.readassistant.business.protocol.ContentBundle;
import com.iflytek.readassistant.business.protocol.ItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 多终端听书数据（分类、条目、分类条目关系）上传回调对象
 */
final class ListenDataUploadCallback implements ResponseListener {
    /** 请求信息 */
    private MultiUploadConfig requestInfo;

    /** 结果监听器 */
    private WeakReferenceHelper<ListenDataUploadListener> listenerRef;

    public ListenDataUploadCallback(MultiUploadConfig requestInfo,
                                    ListenDataUploadListener listener) {
        this.requestInfo = requestInfo;
        // The listener is kept in a WeakReferenceHelper and read back with get() on each callback;
        // both callbacks check that result for null before using it.
        listenerRef = new WeakReferenceHelper<>(listener);
    }

    @Override
    public final void onSuccess(long requestId, Object responseObj) {
        // A null response passes this cast and is reported just below as code -4.
        ContentBundle contentBundle = (ContentBundle) responseObj;

        if (contentBundle == null) {
            onError(requestId, "-4");
            return;
        }

        BaseInfo baseInfo = contentBundle.base;
        if (baseInfo == null) {
            onError(requestId, "-5");
            return;
        }

        String resultCode = baseInfo.code;
        // Only the exact string 000000 counts as success; any other server code, null included, is
        // passed unchanged to the listener as the failure code.
        if (!"000000".equals(resultCode)) {// 失败
            onError(requestId, resultCode);
            return;
        }

        // 分类列表
        List<ListenCategory> listenCategoryList = new ArrayList<>();
        // Missing entries or nodes arrays give empty lists rather than null, so on success the
        // listener gets two non-null lists whose order follows the arrays.
        CategoryEntity[] CategoryEntities = contentBundle.entries;
        if (CategoryEntities != null) {
            for (CategoryEntity categoryEntity : CategoryEntities) {
                listenCategoryList.add(ListenCategory.fromModel(categoryEntity));
            }
        }
        // 节点（条目）列表
        List<ListenItem> listenItemList = new ArrayList<>();
        ItemEntity[] ListenItemEntities = contentBundle.nodes;
        if (ListenItemEntities != null) {
            for (ItemEntity itemEntity : ListenItemEntities) {
                listenItemList.add(ListenItem.fromModel(itemEntity));
            }
        }
        Logger.debug("MultiUploadListenDataRequestHelper", "onResponse() "
                + "listenCategoryList = " + listenCategoryList
                + ", listenItemList = " + listenItemList);

        // Success is delivered only if the listener can still be obtained; unlike onError, nothing
        // is logged when it cannot.
        ListenDataUploadListener listener = listenerRef.get();
        if (null != listener) {
            listener.onListenDataUploadSucceeded(requestInfo, listenCategoryList, listenItemList);
        }
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.debug("MultiUploadListenDataRequestHelper", "onErrorResponse()"
                + "| requestId= " + requestId + " errorCode= " + errorCode);

        ListenDataUploadListener listener = listenerRef.get();
        if (null != listener) {
            listener.onListenDataUploadFailed(requestInfo, requestId, errorCode);
        } else {
            Logger.debug("MultiUploadListenDataRequestHelper", "onErrorResponse()"
                    + "| result listener is null");
        }

    }
}
