/*
 * Event carrying the number of headset taps: the counted clicks, or 2 for a next key and 3 for a
 * previous key, as set by the manager.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * @description 耳机单双三击事件
 */
public final class HeadsetTapEvent extends EventBaseParam {

    private int tapCount;

    public HeadsetTapEvent(int tapCount) {
        super(null, null);
        this.tapCount = tapCount;
    }

    public int getTapCount() {
        return tapCount;
    }

    @Override
    public String toString() {
        return "HeadsetTapEvent{" +
                "mTapCount=" + tapCount +
                '}';
    }
}
