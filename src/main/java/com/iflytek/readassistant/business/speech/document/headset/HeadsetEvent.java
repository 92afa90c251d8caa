/*
 * Event posted on the settings channel when the headset control switch changes value; it carries
 * no data.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * @description 耳机控制状态开启或关闭事件
 */
public final class HeadsetEvent extends EventBaseParam{
    public HeadsetEvent() {
        super(null, null);
    }
}
