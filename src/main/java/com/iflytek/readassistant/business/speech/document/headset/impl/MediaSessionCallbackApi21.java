/*
 * Session callback that handles released media keys itself and hands everything else to the
 * platform default. It uses the same key mapping as MediaButtonReceiver and reaches
 * HeadsetControlManager through the context of the owning watcher.
 */
package com.iflytek.readassistant.business.speech.document.headset.impl;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;

/**
 * @description mediaSession回调
 */
final class MediaSessionCallbackApi21 extends MediaSession.Callback{

    private static final String TAG = "MediaButtonWatcherImplApi21";

    /**
     * Supplies the context set by MediaButtonWatcherApi21.init.
     */
    final MediaButtonWatcherApi21 owner;

    MediaSessionCallbackApi21(MediaButtonWatcherApi21 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onMediaButtonEvent(Intent intent) {
        Logger.debug(TAG, "onMediaButtonEvent() action = " + intent.getAction());
        boolean isMediaEvent = true;
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            Logger.debug(TAG, "onMediaButtonEvent() not media button event, return");
            // Other actions go to the default handling, and its result is returned.
            isMediaEvent = super.onMediaButtonEvent(intent);
        } else {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Logger.debug(TAG, "onMediaButtonEvent() keyEvent = " + keyEvent);
            if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                // Missing or key-down events also fall back to the default handler, so only the
                // release is counted.
                isMediaEvent = super.onMediaButtonEvent(intent);
            } else {
                // Play, pause and hook keys count clicks, and next and previous go to their own
                // handlers.
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                        // 耳机按键或多媒体键，按点击次数处理
                        HeadsetControlManager.getInstance(owner.context).onMediaButtonClick();
                        break;
                    }
                    case KeyEvent.KEYCODE_MEDIA_NEXT: {
                        // 耳机下一首按键
                        HeadsetControlManager.getInstance(owner.context).onMediaNext();
                        break;
                    }
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                        // 耳机上一首按键
                        HeadsetControlManager.getInstance(owner.context).onMediaPrev();
                        break;
                    }
                    default: break;

                }
                // Any released key, including unmapped codes from the default branch, is reported
                // as consumed.
                isMediaEvent = true;
            }
        }

        return isMediaEvent;
    }
}
