/*
 * Handles a loaded subscription list. It first posts a SubscribeChangedEvent with no payload on
 * the SUBSCRIBE channel, then rewrites the subscribe ids held by UserSubscribeManager from the
 * list. Errors are only logged and leave the cached ids as they were.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户订阅信息加载结果的回调实现
 */
final class SubscribeResultHandler implements UserSubscribeCallback {

    final SubscribeManager manager;

    SubscribeResultHandler(SubscribeManager subscribeManager) {
        manager = subscribeManager;
    }

    @Override
    public final void onLoaded(List<SubscribeInfo> subscribeInfoList, boolean hasMore) {
        Logger.debug("SubscribeManager", "onSuccess() | subscribeInfoList = " + subscribeInfoList
                + " , hasMore = " + hasMore);
        // 发送EventBus通知
        EventBusRegistry.getEventBus(EventChannel.SUBSCRIBE).post(new SubscribeChangedEvent(null));

        // A null or empty list clears the cached ids rather than keeping the old ones.
        if (CommonUtils.isCollectionEmpty(subscribeInfoList)) {
            // 清空缓存的用户订阅号
            UserSubscribeManager.getInstance().clearSubscribeIds();
        } else {
            // 缓存用户的订阅号
            List<String> subIds = new ArrayList<>();
            for (SubscribeInfo subscribeInfo : subscribeInfoList) {
                // Null items are skipped, but a null getSubId() value is still added. hasMore is
                // only logged.
                if (subscribeInfo != null) {
                    subIds.add(subscribeInfo.getSubId());
                }
            }
            UserSubscribeManager.getInstance().setSubscribeIds(subIds);
        }
    }

    @Override
    public final void onError(String errorCode, long requestId) {
        Logger.debug("SubscribeManager", "onError() | errorCode = " + errorCode + " , requestId = "
                + requestId);
    }
}
