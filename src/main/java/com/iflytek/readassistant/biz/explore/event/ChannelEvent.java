/*
 * Immutable event that adds the id of one channel to the message type and name kept by its base
 * event parameter.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 发现频道事件
 */
public final class ChannelEvent extends EventBaseParam {

    /**
     * 对应频道的ID
     */
    private final String channelId;

    public ChannelEvent(String msgType, String msgName, String channelId) {
        super(msgType, msgName);
        this.channelId = channelId;
    }

    public final String getChannelId(){
        return this.channelId;
    }
}
