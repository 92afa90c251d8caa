/*
 * Publishes the manager's accumulated tap count as a HeadsetTapEvent on the player channel, then
 * resets the count to 0 for the next sequence.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

final class HeadsetTapTask implements Runnable {
    final HeadsetControlManager owner;

    HeadsetTapTask(HeadsetControlManager owner) {
        this.owner = owner;
    }

    public final void run() {
        HeadsetTapEvent event = new HeadsetTapEvent(owner.tapCount);
        EventBusRegistry.getEventBus(EventChannel.PLAYER).post(event);
        owner.tapCount = 0;
    }
}
