/*
 * Broadcast receiver that turns the platform's audio-becoming-noisy broadcast into a
 * HeadsetControlEvent on the headset event channel.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 耳机拔出（音频即将外放）时发出HeadsetControlEvent，播报随之暂停
 */
final class NoisyReceiver extends BroadcastReceiver {
    final HeadsetControlManager manager;

    NoisyReceiver(HeadsetControlManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents and other actions are dropped, so registering this receiver for extra
        // actions would post nothing for them.
        if (intent == null || !AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            return;
        }
        Logger.debug("HeadsetControlManager", "onReceive() audio becoming noisy");
        EventBusRegistry.getEventBus(EventChannel.HEADSET).post(new HeadsetControlEvent());
    }
}
