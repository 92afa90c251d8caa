/*
 * Event object with no payload; it passes null for both EventBaseParam constructor arguments.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class HeadsetControlEvent extends EventBaseParam{
    public HeadsetControlEvent() {
        super(null, null);
    }
}
