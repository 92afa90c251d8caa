/*
 * Turns headset button presses into tap-count events and keeps the persisted switch that enables
 * them. Key handlers call onMediaButtonClick, onMediaNext or onMediaPrev on one shared instance.
 * Clicks add up in tapCount, and a HeadsetTapTask on the main handler publishes the total once 500
 * ms pass with no further click. Next and previous publish a fixed count at once. onMediaAlive
 * activates the platform watcher and registers the noisy-audio receiver, and setEnabled stores the
 * switch and announces any change.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.headset.api.MediaButtonWatcher;
import com.iflytek.readassistant.business.speech.document.headset.impl.MediaButtonWatcherFactory;

/**
 * @description 耳机控制管理
 */
public class HeadsetControlManager {

    private static final String TAG = "HeadsetControlManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static HeadsetControlManager instance;

    private BroadcastReceiver noisyReceiver = new NoisyReceiver(this);

    /**
     * Clicks seen since the last publish; HeadsetTapTask reads it and resets it to 0.
     */
    int tapCount;

    private Runnable tapRunnable = new HeadsetTapTask(this);

    private MediaButtonWatcher watcher = MediaButtonWatcherFactory.create();

    private Context context;

    /**
     * 耳机控制开启标识
     */
    private boolean enabled;

    private HeadsetControlManager(Context ctx) {
        watcher.init(ctx);
        this.context = ctx;
        // Defaults to enabled when the setting has never been stored.
        enabled = SettingsStore.getStore("FLYSETTING").
                getBoolean("com.iflytek.readassistant.lazyreader.business.speech.document.headset.KEY_HEADSET_CONTROL", true);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置耳机控制开启或关闭
     * @param enabled 是否开启
     */
    public void setEnabled(boolean enabled) {
        // Only a real change is stored and announced, so setting the current value again posts no
        // HeadsetEvent.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            SettingsStore.getStore("FLYSETTING").
                    putBoolean("com.iflytek.readassistant.lazyreader.business.speech.document.headset.KEY_HEADSET_CONTROL", this.enabled);
            //发送事件
            HeadsetEvent event = new HeadsetEvent();
            EventBusRegistry.getEventBus(EventChannel.SETTING).post(event);
        }
    }

    public static HeadsetControlManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (HeadsetControlManager.class) {
                if (instance == null) {
                    // The application context is kept, so the argument of later calls is ignored
                    // and no shorter-lived context is held.
                    instance = new HeadsetControlManager(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     * 接管耳机控制，注册耳机操作
     */
    public void onMediaAlive() {
        if (Logger.isDebug()) {
            Logger.debug(TAG, "onMediaAlive()");
        }
        //激活媒体按键监听
        watcher.activate();
        //注册耳机拔出时的广播
        IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(noisyReceiver, noisyFilter);
    }

    /**
     * 响应耳机单击按键
     */
    public void onMediaButtonClick() {
        if (Logger.isDebug()) {
            Logger.debug(TAG, "onMediaButtonClick()");
        }

        // While disabled, a press is neither counted nor cancels a tap task that is already
        // scheduled.
        if (!enabled) {
            if (Logger.isDebug()) {
                Logger.debug(TAG, "onMediaButtonClick() headset control closed, return");
            }
            return;
        }

        // Each click restarts the 500 ms window: clicks at 0 and 300 ms leave tapCount at 2, and
        // one event with count 2 is posted at 800 ms.
        MainHandler.getMainHandler().removeCallbacks(tapRunnable);
        MainHandler.getMainHandler().postDelayed(tapRunnable,500);
        tapCount++;
    }

    /**
     * 响应耳机下一首按键
     */
    public void onMediaNext() {
        Logger.debug(TAG, "onMediaNext()");

        if (!enabled) {
            if (Logger.isDebug()) {
                Logger.debug(TAG, "onMediaNext() headset control closed, return");
            }
            return;
        }

        MainHandler.getMainHandler().removeCallbacks(tapRunnable);
        // Next is reported as a double tap and published synchronously, which discards any clicks
        // still being counted.
        tapCount = 2;
        tapRunnable.run();
    }

    /**
     * 响应耳机上一首按键
     */
    public void onMediaPrev() {
        Logger.debug(TAG, "onMediaPrev()");

        if (!enabled) {
            if (Logger.isDebug()) {
                Logger.debug(TAG, "onMediaPrev() headset control closed, return");
            }
            return;
        }
        MainHandler.getMainHandler().removeCallbacks(tapRunnable);
        // Previous is reported as a triple tap and is likewise published at once.
        tapCount = 3;
        tapRunnable.run();
    }
}
