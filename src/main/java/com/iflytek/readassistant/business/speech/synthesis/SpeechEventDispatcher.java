/*
 * Runs on the main looper and turns the worker thread's notice codes (200–212) into SpeechEvent
 * objects posted on the synthesis channel of the event bus. The worker sends each notice after
 * updating the controller's state, and this looper handles them in arrival order, so subscribers
 * see changes in the order the worker produced them. The controller is looked up through a weak
 * reference on each message; when it is gone, nothing is logged or posted, and when the bus lookup
 * returns null, the notice is logged but no event is posted.
 */
package com.iflytek.readassistant.business.speech.synthesis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

final class SpeechEventDispatcher extends Handler {
    final  SynthesizerController controller;
    /**
     * Weak so this main-thread handler does not by itself keep the controller alive; handleMessage
     * checks it before doing anything.
     */
    private WeakReference<SynthesizerController> controllerRef;

    SpeechEventDispatcher(SynthesizerController controller, SynthesizerController referenced, Looper looper) {
        super(looper);
        this.controller = controller;
        this.controllerRef = new WeakReference(referenced);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Read once per message; the strong local keeps the controller reachable while this notice
        // is handled.
        SynthesizerController current = (SynthesizerController) this.controllerRef.get();
        if (null != current) {
            // Looked up per message; a null bus leaves every case doing nothing but its log line.
            EventBus bus = EventBusRegistry.getEventBus(EventChannel.SYNTHESIZE);
            // A fresh event per message, so subscribers never receive one instance for two
            // notices.
            SpeechEvent event = new SpeechEvent();
            switch(msg.what) {
                case 200:
                    // 播放结束
                    Logger.debug("SynthesizerController", "NOTICE_PLAYCOMPLETE");
                    // Complete carries the finished text from the request; a notice whose obj is
                    // not a SynthesizeRequest yields no event.
                    if (msg != null && msg.obj instanceof SynthesizeRequest) {
                        SynthesizeRequest request = (SynthesizeRequest) msg.obj;
                        if (bus != null) {
                            event.setType(SpeechEventType.complete);
                            event.setText(request.text);
                            bus.post(event);
                        }
                    }
                    break;
                case 201:
                    // 开始播放
                    Logger.debug("SynthesizerController", "NOTICE_PLAYBEGIN");
                    // Begin, resume, interrupt, pause and prepare carry no payload; only the type
                    // is set.
                    if (bus != null) {
                        event.setType(SpeechEventType.begin);
                        bus.post(event);
                    }
                    break;
                case 202:
                    //恢复播放
                    Logger.debug("SynthesizerController", "NOTICE_PLAYRESUME");
                    if (bus != null) {
                        event.setType(SpeechEventType.resume);
                        bus.post(event);
                    }
                    break;
                case 203:
                    //播放被打断
                    Logger.debug("SynthesizerController", "NOTICE_PLAYINTERRUPT");
                    if (bus != null) {
                        event.setType(SpeechEventType.interrupt);
                        bus.post(event);
                    }
                    break;
                case 204:
                    //播放暂停
                    Logger.debug("SynthesizerController", "NOTICE_PLAYPAUSE");
                    if (bus != null) {
                        event.setType(SpeechEventType.pause);
                        bus.post(event);
                    }
                    break;
                case 205:
                    //播放准备
                    Logger.debug("SynthesizerController", "NOTICE_PLAYPREPARE");
                    if (bus != null) {
                        event.setType(SpeechEventType.prepare);
                        bus.post(event);
                    }
                    break;
                case 206:
                    //播放所有工作结束
                    Logger.debug("SynthesizerController", "NOTICE_PLAYFIN");
                    // The worker puts the request text itself in obj, so a finish request with
                    // null text produces no finish event.
                    if (msg != null && msg.obj instanceof String && bus != null) {
                        String finishText = (String) msg.obj;
                        event.setType(SpeechEventType.finish);
                        event.setText(finishText);
                        bus.post(event);
                    }
                    break;
                case 209:
                    // 进度回调
                    Logger.debug("SynthesizerController", "NOTICE_PLAYPROGRESS");
                    // Each ProgressMessage field is copied into a new SynthesizeProgress; when the
                    // position was unresolved, progressResolved is false and the text fields
                    // arrive null.
                    if (msg != null && msg.obj instanceof ProgressMessage) {
                        ProgressMessage progressMsg = (ProgressMessage) msg.obj;
                        if (bus != null) {
                            event.setType(SpeechEventType.progress);
                            SynthesizeProgress progress = new SynthesizeProgress();
                            progress.setCurrentContent(progressMsg.currentContent);
                            progress.setPrevContent(progressMsg.prevContent);
                            progress.setLastTxtPos(progressMsg.lastTxtPos);
                            progress.setCurrentTxtPos(progressMsg.currentTxtPos);
                            progress.setOriginalPos(progressMsg.originalPos);
                            progress.setProgressResolved(progressMsg.progressResolved);
                            event.setProgress(progress);
                            bus.post(event);
                        }
                    }
                    break;
                case 210:
                    // 初始化
                    Logger.debug("SynthesizerController", "NOTICE_INITLOCAL");
                    if (bus != null) {
                        event.setType(SpeechEventType.initlocal);
                        // 错误码
                        event.setText(Integer.toString(msg.arg1));
                        bus.post(event);
                    }
                    break;
                case 211:
                    //会话结束
                    Logger.debug("SynthesizerController", "NOTICE_SESSION_END");
                    if (bus != null) {
                        event.setType(SpeechEventType.audio_data_end);
                        // obj is the code string built by the controller from the session-end
                        // error, "000000" when the error is 0.
                        event.setText((String) msg.obj);
                        bus.post(event);
                    }
                    break;
                case 212:
                    //音频获取
                    Logger.debug("SynthesizerController", "NOTICE_AUDIO_GET");
                    if (bus != null) {
                        event.setType(SpeechEventType.audio_get);
                        SynthesizeProgress audioProgress = new SynthesizeProgress();
                        // Only originalPos is set, from the worker's arg1; the text-position
                        // fields stay at their defaults.
                        audioProgress.setOriginalPos(msg.arg1);
                        event.setProgress(audioProgress);
                        bus.post(event);
                    }
            }
        }

    }
}
