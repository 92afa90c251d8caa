package com.iflytek.readassistant.business.subscribe;

import java.util.List;

/**
 * 推荐文章分类的callback
 */
public interface SubscribeCallback {
    /**
     * 推荐文章分类获取结果回调
     */
    void onLoaded(List<SubscribeInfo> subscribeInfoList, boolean hasMore, long requestId);

    /**
     * 返回码非成功回调
     *
     * @param errorCode 错误码
     * @param requestId 请求id
     */
    void onError(String errorCode, long requestId);
}
