/*
 * Picks the media-button watcher by SDK level: the MediaSession version from level 21 up, and the
 * AudioManager registration below it. Both need init before activate.
 */
package com.iflytek.readassistant.business.speech.document.headset.impl;

import android.os.Build;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.speech.document.headset.api.MediaButtonWatcher;

final public class MediaButtonWatcherFactory {

    /**
     * 静态方法，根据系统版本返回媒体按键监听实现
     * @return MediaButtonWatcher
     */
    public static MediaButtonWatcher create(){
        if (NetworkUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            return new MediaButtonWatcherApi21();
        } else {
            return new MediaButtonWatcherLegacy();
        }
    }

}
