/*
 * Worker-thread state machine for synthesis. Low codes (2–8) are commands that drive the engine
 * manager; codes from 100 up are events, from engine callbacks or from this handler itself, that
 * update the controller's state and forward a notice (200–212) to the UI dispatcher. A start (3)
 * stops the old playback, resets to IDLE and queues prepare (105) then play (4), and play queues
 * begin (101), so states normally run IDLE, PREPARING, PLAYING and back to IDLE at completion or
 * finish (106). Because everything runs on one looper, each message sees the state left by the
 * ones before it.
 */
package com.iflytek.readassistant.business.speech.synthesis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.bluetooth.BluetoothStateChecker;
import com.iflytek.readassistant.business.speech.document.stats.BroadcastInterruptHelper;
import com.iflytek.synth.SynthesizerManager;
import com.iflytek.synth.tts.msc.RecognizePosition;
import com.iflytek.synth.tts.msc.TextPositionHelper;

/**
 * 合成控制类
 */
final class SynthesizerHandler extends Handler {

    final SynthesizerController controller;


    public SynthesizerHandler(SynthesizerController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        DelayedCompleteTask completeTask;
        String text;
        long millis;
        switch (msg.what) {
            case 2: //初始化启动
                Logger.debug("SynthesizerController", "MSG_INIT");
                break;
            case 3: // 开始合成
                Logger.debug("SynthesizerController", "MSG_START");
                // Malformed start messages return silently, leaving the state as it was.
                if (!(msg.obj instanceof SynthesizeRequest)) {
                    return;
                }

                SynthesizeRequest startRequest = (SynthesizeRequest) msg.obj;
                SynthesizeParams startParams = startRequest.params;
                if (startParams == null) {
                    return;
                }

                Logger.debug("SynthesizerController", "handleStartSynthsize params = " + startParams.toString());
                // Any playback still running is stopped first, so a new start replaces rather than
                // overlaps the old one.
                SynthesizerManager.getInstance().stop(this.controller);
                this.controller.setState(SynthesizerState.IDLE);
                SynthesizeRequest prepareRequest = new SynthesizeRequest(this.controller, (byte) 0);
                prepareRequest.params = startParams;
                // Prepare (105) is queued ahead of play (4), so play runs after the state has been
                // set to PREPARING; play refuses to run if anything handled in between set IDLE
                // again.
                this.controller.postMessage(105, prepareRequest , 0);
                startParams.setContent(startParams.getContent());
                this.controller.postMessage(4, startParams, 0);
                break;
            case 4: // 播放
                Logger.debug("SynthesizerController", "MSG_PLAY");
                if (!(msg.obj instanceof SynthesizeParams)) {
                    return;
                }

                SynthesizeParams playParams = (SynthesizeParams) msg.obj;
                if (this.controller.getState() == SynthesizerState.IDLE) {
                    Logger.error("SynthesizerController", "handlePlay tts state is idle");
                    return;
                }

                // Stored before speaking so progress callbacks and pre-synthesis see the params of
                // this playback.
                this.controller.setCurrentParams(playParams);
                String content = playParams.getContent();
                // Empty content only logs an error, leaving the state PREPARING; no begin notice
                // is sent.
                if (!TextUtils.isEmpty(content)) {
                    String role = playParams.getRole();
                    String engine = playParams.getEngine();
                    String engineType = playParams.getEngineType();
                    int speed = playParams.getSpeed();
                    Bundle bundle = new Bundle();
                    bundle.putString("tts_engine_type", engineType);
                    // The bundle carries role, speed, engine and speed-rate settings to the engine
                    // manager; the resource path is built from the role.
                    String resPath = SynthesizeResources.buildTtsResourceParam(this.controller.context, role);
                    bundle.putString("tts_res_path", resPath);
                    bundle.putString("cloud_tts_engine_type", engine);
                    bundle.putString("role", role);
                    bundle.putInt("speed", speed);
                    bundle.putLong("tts_id", playParams.getSynthesizeId());
                    bundle.putBoolean("enable_speed_rate", playParams.isEnableSpeedRate());
                    bundle.putInt("speed_rate_threshold", playParams.getSpeedRateThreshold());
                    bundle.putFloat("speed_rate", playParams.getSpeedRate());
                    // The helper gets the text before the prefix is added, which is why progress
                    // positions are shifted back by five.
                    TextPositionHelper.getInstance().setText(content);
                    Logger.debug("SynthesizerController", "handlePlay text = " + content);
                    if (SynthesizerController.shouldAddPrefix(playParams)) {
                        content = "[si1]" + content;
                    }

                    SynthesizerManager.getInstance().speak(content, bundle, this.controller);
                    // Begin is queued right after speak is called; it is what moves the state to
                    // PLAYING.
                    this.controller.postMessage(101, null , 0);
                } else {
                    Logger.error("SynthesizerController", "handlePlay content is empty");
                }
                break;
            case 5: // 暂停
                Logger.debug("SynthesizerController", "MSG_PAUSE");
                // Pause is honored only while PLAYING; the state changes to PAUSED later, when the
                // engine's pause callback posts 104.
                if (this.controller.getState() != SynthesizerState.PLAYING) {
                    return;
                }

                if (SynthesizerManager.getInstance() == null) {
                    return;
                }

                SynthesizerManager.getInstance().pause(this.controller);
                break;
            case 6: // 恢复
                Logger.debug("SynthesizerController", "MSG_RESUME");
                // Resume is honored only while PAUSED; PLAYING returns with the engine's resume
                // callback (102).
                if (this.controller.getState() != SynthesizerState.PAUSED) {
                    return;
                }

                if (SynthesizerManager.getInstance() == null) {
                    return;
                }

                SynthesizerManager.getInstance().resume(this.controller);
                break;
            case 7: // 停止
                Logger.debug("SynthesizerController", "MSG_STOP");
                // Stop acts only while PLAYING or PAUSED.
                if (this.controller.getState() != SynthesizerState.PLAYING
                        && this.controller.getState() != SynthesizerState.PAUSED) {
                    return;
                }

                if (SynthesizerManager.getInstance() == null) {
                    return;
                }

                SynthesizerManager.getInstance().stop(this.controller);
                break;
            case 8:
                //预合成
                text = (String) msg.obj;
                Logger.debug("SynthesizerController", "handlePreSynthesize() preSynthesizeText = " + text);
                // Pre-synthesis uses its own start time as the synthesis id, separate from the id
                // of the current playback.
                millis = System.currentTimeMillis();
                // Statistics take role and speed from the current params, so nothing is recorded
                // when no params are current.
                if (this.controller.speechStatistics != null && this.controller.getCurrentParams() != null) {
                    //统计预合成开始
                    this.controller.speechStatistics.handleSynthesizeBegin(millis, text.getBytes(), this.controller.getCurrentParams().getRole(), this.controller.getCurrentParams().getSpeed());
                }

                // Interrupt collection starts for every pre-synthesis, flagged true.
                BroadcastInterruptHelper.getInstance().startCollect(millis, true);
                if (SynthesizerController.shouldAddPrefix(this.controller.currentParams)) {
                    text = "[si1]" + text;
                }

                SynthesizerManager.getInstance().preSynthesize(millis, text);
                break;
            case 100: // 播放结束
                Logger.debug("SynthesizerController", "MSG_PLAYCOMPLETE_CB");
                // Completion of a local-engine playback is deferred: 500 ms, or 800 ms when
                // bluetooth is enabled and connected, before DelayedCompleteTask resets the state
                // and sends the same notices as the path below.
                if (this.controller.getCurrentParams() != null && "local".equals(this.controller.getCurrentParams().getEngineType())) {
                    millis = 500L;
                    if (BluetoothStateChecker.getInstance(this.controller.context).isEnabled() && BluetoothStateChecker.getInstance(this.controller.context).isConnected()) {
                        millis = 800L;
                        Logger.debug("SynthesizerController", "speak end but bluetooth connect, delay = 800");
                    }

                    text = null;
                    if (msg != null && msg.obj instanceof String) {
                        text = (String) msg.obj;
                    }

                    completeTask = new DelayedCompleteTask(this, text);
                    // Posted on this same worker handler, so the task runs in order with other
                    // worker messages once the delay elapses.
                    this.controller.workerHandler.postDelayed(completeTask, millis);
                    return;
                }

                // Non-local completion resets to IDLE at once; the complete notice and the finish
                // message follow only when obj holds the code string.
                this.controller.setState(SynthesizerState.IDLE);
                if (msg != null && msg.obj instanceof String) {
                    text = (String) msg.obj;
                    Message completeNotice = this.controller.uiHandler.obtainMessage();
                    completeNotice.what = 200;
                    SynthesizeRequest completeRequest = new SynthesizeRequest(this.controller, (byte) 0);
                    completeRequest.text = text;
                    completeNotice.obj = completeRequest;
                    this.controller.uiHandler.sendMessage(completeNotice);
                    // The finish (106) then clears the params, stops the engine if still speaking
                    // and sends the finish notice (206).
                    SynthesizeRequest finishRequest = new SynthesizeRequest(this.controller, (byte) 0);
                    finishRequest.text = text;
                    this.controller.postMessage(106, finishRequest, 0);
                }
                break;
            case 101: // 播放开始
                Logger.debug("SynthesizerController", "MSG_PLAYBEGIN_CB");
                // Sets PLAYING without checking the prior state.
                this.controller.setState(SynthesizerState.PLAYING);
                Message beginNotice = this.controller.uiHandler.obtainMessage();
                beginNotice.what = 201;
                this.controller.uiHandler.sendMessage(beginNotice);
                break;
            case 102: // 播放恢复
                Logger.debug("SynthesizerController", "MSG_PLAYRESUME_CB");
                // A resume callback is ignored unless the state is PAUSED, so no resume event is
                // sent from other states.
                if (this.controller.getState() != SynthesizerState.PAUSED) {
                    return;
                }

                this.controller.setState(SynthesizerState.PLAYING);
                Message resumeNotice = this.controller.uiHandler.obtainMessage();
                resumeNotice.what = 202;
                this.controller.uiHandler.sendMessage(resumeNotice);
                break;
            case 103: // 播放被打断
                Logger.debug("SynthesizerController", "MSG_PLAYINTERRUPT_CB");
                // Interruption only notifies the UI; the state is left unchanged.
                Message interruptNotice = this.controller.uiHandler.obtainMessage();
                interruptNotice.what = 203;
                this.controller.uiHandler.sendMessage(interruptNotice);
                break;
            case 104: // 播放暂停
                Logger.debug("SynthesizerController", "MSG_PLAYPAUSE_CB");
                // The pause callback sets PAUSED unconditionally.
                this.controller.setState(SynthesizerState.PAUSED);
                Message pauseNotice = this.controller.uiHandler.obtainMessage();
                pauseNotice.what = 204;
                this.controller.uiHandler.sendMessage(pauseNotice);
                break;

            case 105: // 播放准备
                Logger.debug("SynthesizerController", "MSG_PLAYPREPARE_CB");
                // State is set before the notice is sent, so a subscriber calling getState during
                // the prepare event sees PREPARING.
                this.controller.setState(SynthesizerState.PREPARING);
                Message prepareNotice = this.controller.uiHandler.obtainMessage();
                prepareNotice.what = 205;
                this.controller.uiHandler.sendMessage(prepareNotice);
                break;
            case 106: // 本次分段播放结束
                Logger.debug("SynthesizerController", "MSG_PLAYFIN_CB");
                // The per-segment finish is the common end point for completion, stop requests and
                // start errors; it clears state and params before stopping a still-speaking
                // engine.
                this.controller.setState(SynthesizerState.IDLE);
                this.controller.setCurrentParams(null);
                if (SynthesizerManager.getInstance() != null && SynthesizerManager.getInstance().isSpeaking()) {
                    SynthesizerManager.getInstance().stop(this.controller);
                }

                // The notice carries only the request text; the dispatcher posts a finish event
                // only when that text is non-null.
                if (msg.obj != null && msg.obj instanceof SynthesizeRequest) {
                    SynthesizeRequest finRequest = (SynthesizeRequest) msg.obj;
                    Message finNotice = this.controller.uiHandler.obtainMessage();
                    finNotice.what = 206;
                    finNotice.obj = finRequest.text;
                    this.controller.uiHandler.sendMessage(finNotice);
                }
                break;
            case 107: // 播放进度
                Logger.debug("SynthesizerController", "MSG_PLAYPROGRESS_CB");
                ProgressMessage progressMsg = new ProgressMessage(this.controller, (byte) 0);
                // The engine position here is already shifted for the prefix by
                // onProgressCallBack.
                progressMsg.originalPos = msg.arg1;
                // The helper maps the engine position to text positions; a null result leaves
                // progressResolved false and only originalPos filled.
                RecognizePosition position = TextPositionHelper.getInstance().calculatePosition(msg.arg1);
                if (null != position) {
                    progressMsg.lastTxtPos = position.lastTextPos;
                    progressMsg.currentTxtPos = position.currTextPos;
                    progressMsg.currentContent = position.currentContent;
                    progressMsg.prevContent = position.prevContent;
                    progressMsg.progressResolved = true;
                }

                Logger.debug("SynthesizerController", "handlePlayProgress() progressMsg = " + progressMsg);
                Message progressNotice = this.controller.uiHandler.obtainMessage();
                progressNotice.what = 209;
                progressNotice.obj = progressMsg;
                this.controller.uiHandler.sendMessage(progressNotice);
                break;
            case 108: // 初始化
                Logger.debug("SynthesizerController", "MSG_INITLOCAL_CB");
                Message initNotice = this.controller.uiHandler.obtainMessage();
                initNotice.what = 210;
                // The init result code is forwarded in arg1; the dispatcher turns it into the
                // event text.
                initNotice.arg1 = msg.arg1;
                this.controller.uiHandler.sendMessage(initNotice);
                break;
            case 109: // 会话结束
                Logger.debug("SynthesizerController", "MSG_SESSION_END_CB");
                Message sessionEndNotice = this.controller.uiHandler.obtainMessage();
                sessionEndNotice.what = 211;
                // The code string passes through unchanged to become the audio_data_end text.
                sessionEndNotice.obj = (String) msg.obj;
                this.controller.uiHandler.sendMessage(sessionEndNotice);
                break;
            case 110: // 音频获取进度
                Logger.debug("SynthesizerController", "MSG_AUDIO_GET_PROGRESS_CB");
                Message audioGetNotice = this.controller.uiHandler.obtainMessage();
                audioGetNotice.what = 212;
                // arg1 is forwarded as is and becomes originalPos of the audio_get event.
                audioGetNotice.arg1 = msg.arg1;
                this.controller.uiHandler.sendMessage(audioGetNotice);
        }

    }
}
