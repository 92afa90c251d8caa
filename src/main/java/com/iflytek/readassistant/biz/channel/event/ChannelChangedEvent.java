/*
 * Carries no data; ChannelResultCallback posts it on the channel event bus after it replaces the
 * channel list.
 */
package com.iflytek.readassistant.biz.channel.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 频道改变事件
 */
public final class ChannelChangedEvent extends EventBaseParam {

    public ChannelChangedEvent() {
        super(null, null);
    }
}
