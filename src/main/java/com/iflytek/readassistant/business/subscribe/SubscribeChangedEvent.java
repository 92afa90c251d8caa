/*
 * Event object carrying one SubscribeInfo, with both base fields passed as null.
 * SubscribeResultHandler posts it with a null subscribeInfo as a plain change signal.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 用户订阅源信息改变的事件，包含用户新订阅的自媒体源信息。
 */
public final class SubscribeChangedEvent extends EventBaseParam {
    public SubscribeInfo subscribeInfo;

    public SubscribeChangedEvent(SubscribeInfo subscribeInfo) {
        super(null, null);
        this.subscribeInfo = subscribeInfo;
    }
}
