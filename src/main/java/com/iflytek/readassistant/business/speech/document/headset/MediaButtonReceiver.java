/*
 * Broadcast receiver for media-button intents that forwards released keys to the shared
 * HeadsetControlManager.
 */
package com.iflytek.readassistant.business.speech.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.iflytek.common.core.util.Logger;

/**
 * @description 接收耳机媒体按键事件的 receiver
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    private static final String TAG = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are dropped before the key event is read.
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        //处理按钮事件
        Logger.debug(TAG, "onReceive() receive media button event");
        // The extra may be absent, giving null, which onMediaButtonEvent ignores.
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        Logger.debug(TAG, "onReceive() keyEvent = " + keyEvent);
        onMediaButtonEvent(context, keyEvent);
    }

    /**
     * 响应媒体控制按钮
     * @param context app上下文
     * @param keyEvent 控制按钮键值
     */
    private void onMediaButtonEvent(Context context, KeyEvent keyEvent) {
        Logger.debug(TAG, "onMediaButtonEvent() keyEvent = " + keyEvent);
        // Only ACTION_UP is handled, so one press counts once rather than once on down and again
        // on up; a missing key event is ignored.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return;
        }

        // Hook and play/pause keys go to click counting, next and previous go to their own
        // handlers, and any other key code is ignored.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                // 耳机按键或多媒体键，按点击次数处理
                HeadsetControlManager.getInstance(context).onMediaButtonClick();
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_NEXT: {
                // 耳机下一首按键
                HeadsetControlManager.getInstance(context).onMediaNext();
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                // 耳机上一首按键
                HeadsetControlManager.getInstance(context).onMediaPrev();
                break;
            }
            default: break;

        }
    }
}
