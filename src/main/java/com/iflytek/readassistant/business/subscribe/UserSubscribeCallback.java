package com.iflytek.readassistant.business.subscribe;

import java.util.List;

/**
 * 获取用户订阅列表的callback
 */
public interface UserSubscribeCallback {
    /**
     * 用户订阅列表信息获取结果回调
     */
    void onLoaded(List<SubscribeInfo> subscribeInfoList, boolean hasMore);

    /**
     * 返回码非成功回调
     *
     * @param errorCode 错误码
     * @param requestId 请求id
     */
    void onError(String errorCode, long requestId);
}
