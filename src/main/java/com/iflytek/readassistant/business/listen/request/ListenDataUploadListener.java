package com.iflytek.readassistant.business.listen.request;

import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.MultiUploadConfig;

import java.util.List;

/**
 * 多终端听书事件新增请求结果监听器
 */
public interface ListenDataUploadListener {

    /**
     * 多终端听书事件上传成功回调
     * 
     * @param requestInfo 请求信息
     * @param listenCategoryList 分类列表
     * @param listenItemList 条目列表
     */
    void onListenDataUploadSucceeded(MultiUploadConfig requestInfo,
                                        List<ListenCategory> listenCategoryList,
                                        List<ListenItem> listenItemList);

    /**
     * 多终端听书事件上传失败回调
     * 
     * @param requestInfo 请求信息
     * @param requestId 请求id，标识这次请求
     * @param resultCode 错误码
     */
    void onListenDataUploadFailed(MultiUploadConfig requestInfo,
                                  long requestId, String resultCode);
}
