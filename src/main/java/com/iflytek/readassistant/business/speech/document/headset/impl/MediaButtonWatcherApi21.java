/*
 * Watches media buttons on Android 5.0 and later through a MediaSession. init stores the context,
 * and activate builds a session that handles media buttons. The session routes buttons both to
 * MediaButtonReceiver through a pending intent and to MediaSessionCallbackApi21, may report a
 * playing state, and is then made active. activate therefore needs init to have run first.
 */
package com.iflytek.readassistant.business.speech.document.headset.impl;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.speech.document.headset.MediaButtonReceiver;
import com.iflytek.readassistant.business.speech.document.headset.api.MediaButtonWatcher;

/**
 * @description 兼容5以上的api
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final  class MediaButtonWatcherApi21 implements MediaButtonWatcher {

    private static final String TAG = "MediaButtonWatcherImplApi21";

    /**
     * Package-visible so MediaSessionCallbackApi21 can hand it to HeadsetControlManager.
     */
    Context context;

    private MediaSession session;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void activate() {
        // Each call creates a new session and replaces the reference to any earlier one.
        session = new MediaSession(context, TAG);
        session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);

        //设置按钮点击广播
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(new ComponentName(context, MediaButtonReceiver.class));
        // Uses request code 0 and no flags; the explicit component targets the app's own
        // MediaButtonReceiver.
        session.setMediaButtonReceiver(PendingIntent.getBroadcast(context, 0, intent, 0));

        //设置callback
        MediaSession.Callback cb = new MediaSessionCallbackApi21(this);
        session.setCallback(cb);

        //需要时设置播放状态
        if (needSetPlayState()) {
            // Reports playing at position 0 with speed 0, stamped with the elapsed-realtime clock.
            PlaybackState state = new PlaybackState.Builder()
                    .setState(PlaybackState.STATE_PLAYING, 0, 0, SystemClock.elapsedRealtime())
                    .build();
            session.setPlaybackState(state);
        }

        //激活
        session.setActive(true);

    }

    /**
     * True on SDK level exactly 21, or when the manufacturer check below passes; other devices on
     * 5.x and later set no state.
     */
    boolean  needSetPlayState(){
        Logger.debug(TAG, "needSetPlayState()");
        //5.0系统或6.0及以上的华为手机需要设置播放状态
        final boolean need = NetworkUtils.getSdkVersion() == Build.VERSION_CODES.LOLLIPOP
                || isHuaweiNewPhone();

        return need;
    }

    /**
     * 判断是否为6.0及以上系统的华为手机
     * @return 是否为华为新手机
     */
    private boolean isHuaweiNewPhone() {
        final String manufacturer = Build.MANUFACTURER;
        final String brand = Build.BRAND;
        final String model = Build.MODEL;
        Logger.debug(TAG, "isHuaweiNewPhone() manufacturer = " + manufacturer + ", brand = " +
                brand + ", model = " + model);

        // The manufacturer string is lowercased and searched for a fixed substring, and the SDK
        // level must be 23 or higher; an empty or null manufacturer fails.
        final boolean isHuawei = !TextUtils.isEmpty(manufacturer)
                && manufacturer.toLowerCase().contains("huawei")
                && NetworkUtils.getSdkVersion() >= Build.VERSION_CODES.M;
        if (isHuawei) {
            Logger.debug(TAG, "needSetPlayState() is huawei new phone");
        }
        return isHuawei;
    }
}
