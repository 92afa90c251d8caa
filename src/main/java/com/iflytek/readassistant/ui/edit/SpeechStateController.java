/*
 * Tracks synthesis of one article for a listener, in synthesizer mode 2. startPlayback fills
 * synthesis parameters from the speaker and starts synthesis in that mode. stopPlayback notifies
 * the listener and finishes synthesis only if mode 2 is still active. The constructor registers on
 * the speech event channel, and onEventMainThread forwards state changes to the listener. A
 * listener must be set before starting, stopping or receiving events, because each of these calls
 * it directly.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.synthesis.SpeechEvent;
import com.iflytek.readassistant.business.speech.synthesis.SpeechEventType;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizeParams;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizerController;
import com.iflytek.readassistant.business.speech.synthesis.SynthesizerState;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

/**
 * 当前文章的播放状态管理器
 */
public final class SpeechStateController {

    /**
     * 合成控制器
     */
    private SynthesizerController speechController;

    /**
     * 当前文章
     */
    private String articleText;

    /**
     * Speaker from the last startPlayback call; isCurrentArticle compares against it, and it is
     * null before any start.
     */
    private SpeakerInfo article;

    private SpeechStateListener listener;

    public SpeechStateController() {
        speechController = SynthesizerController.getInstance(ReadAssistantApp.getAppContext());
        EventBusRegistry.register(this, EventChannel.SPEECH);
    }

    public final void setListener(SpeechStateListener listener) {
        this.listener = listener;
    }

    public final void stopPlayback() {
        listener.onSpeechStopped();
        if (speechController.getMode() == 2) {
            speechController.finish();
        }
    }

    public final void startPlayback(String content, SpeakerInfo speaker) {
        articleText = content;
        article = speaker;

        // The listener hears prepared before synthesis is requested, so it can update its UI
        // before any speech event arrives.
        listener.onSpeechPrepared();

        speaker.setName(speaker.getName());

        SynthesizeParams params = new SynthesizeParams();
        params.setContent(articleText);
        params.setRole(speaker.getName());
        params.setEngine(speaker.getEngine());
        params.setVolume(speaker.getVolume());
        params.setSpeed(speaker.getRate());

        // Speakers that OfflineResUtils reports as local switch the engine type to local;
        // otherwise no engine type is set on the parameters.
        if (OfflineResUtils.isLocalResource(article)) {
            params.setEngineType("local");
        }

        speechController.startSynthesize3(params, 2);
    }

    /**
     * 处理合成广播事件
     */
    public final void onEventMainThread(SpeechEvent event) {
        SpeechEventType type = event.getType();
        Logger.log("PushController", "onEventMainThread broadcastAction = " + type);
        // While another mode owns the synthesizer, only interrupt events reach the listener and
        // all other events are dropped.
        if (speechController.getMode() != 2) {
            if (type == SpeechEventType.interrupt) {
                listener.onSpeechUpdate();
            }
            return;
        }
        switch (type) {
            case prepare:
                listener.onSpeechUpdate();
                break;
            case begin:
                listener.onSpeechUpdate();
                break;
            case progress:
                //合成播放时，更新进度，应该不需要更新按钮，保持暂停
                if (event.getProgress().isProgressResolved()) {
                }
                break;
            case pause:
                listener.onSpeechUpdate();
                break;
            case resume:
                listener.onSpeechUpdate();
                break;
            case finish:
                listener.onSpeechUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * 合成器空闲或不在当前模式时返回true
     */
    public final boolean isReadyToPlay() {
        // A null controller reports not ready. In any other mode the synthesizer counts as ready
        // even when busy, since this controller does not own it.
        return speechController != null
                && (speechController.getState() == SynthesizerState.IDLE
                || speechController.getMode() != 2);
    }

    public final boolean isPaused() {
        return speechController != null && speechController.getState() == SynthesizerState.PAUSED;
    }

    public final boolean isCurrentArticle(SpeakerInfo articleMetaData) {
        // Null input returns false; otherwise SpeakerInfo.equals decides against the last started
        // speaker.
        return articleMetaData == null ? false : articleMetaData.equals(article);
    }

}
