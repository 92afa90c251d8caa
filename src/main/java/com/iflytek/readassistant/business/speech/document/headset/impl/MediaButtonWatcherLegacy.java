/*
 * Watches media buttons below Android 5.0 by registering MediaButtonReceiver with AudioManager.
 * init must run before activate, which uses both the stored audio manager and the stored context.
 */
package com.iflytek.readassistant.business.speech.document.headset.impl;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.iflytek.readassistant.business.speech.document.headset.MediaButtonReceiver;
import com.iflytek.readassistant.business.speech.document.headset.api.MediaButtonWatcher;

/**
 * @description 兼容5.0以下的headsetControl
 */
final  class MediaButtonWatcherLegacy implements MediaButtonWatcher {

    private AudioManager audioManager;

    private Context context;

    @Override
    public void init(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
    }

    @Override
    public void activate() {
        //注册耳机按钮监听
        ComponentName mb = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
        // The component is built from the package name and the receiver class name, so it points
        // at this app's MediaButtonReceiver.
        audioManager.registerMediaButtonEventReceiver(mb);
    }

}
