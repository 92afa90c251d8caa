/*
 * Singleton front end for speech synthesis: public commands such as start, pause, resume and
 * finish, and the engine's playback callbacks, become numbered messages on one worker
 * HandlerThread, where SynthesizerHandler runs them in order and drives the engine. The worker
 * reports outcomes back through SpeechEventDispatcher on the main looper. Playback state and the
 * current params are shared between threads through synchronized accessors, and statistics helpers
 * are fed from the start call and the engine callbacks.
 */
package com.iflytek.readassistant.business.speech.synthesis;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.business.monitor.SynthesizeMonitorHelper;
import com.iflytek.readassistant.business.speech.document.stats.BroadcastInterruptHelper;
import com.iflytek.synth.callback.SpeakListener;

import java.util.HashMap;

/**
 * 合成中转控制类
 */

public final class SynthesizerController implements SpeakListener {
    /**
     * 静态变量，单例
     */
    private static SynthesizerController instance = null;
    /**
     * Context of the first getInstance call; used for the resource path, the bluetooth check and
     * analytics.
     */
    Context context;
    /**
     * 当前播放状态
     */
    private int state;
    /**
     * 开始合成时传入的模式
     */
    private int mode;
    /**
     * 内部线程
     */
    private HandlerThread workerThread;

    /**
     * Runs on workerThread; postMessage queues everything here, so commands and callbacks are
     * handled one at a time in arrival order.
     */
    SynthesizerHandler workerHandler;
    SpeechEventDispatcher uiHandler;
    /**
     * May be null; every use in these files checks for null first.
     */
    SynthesizeMonitorHelper speechStatistics;
    /**
     * Set when a play message is handled and cleared by the per-segment finish (106); read from
     * the worker and from engine callbacks.
     */
    SynthesizeParams currentParams;
    private Object lock;

    /**
     * @description 构造函数，初始化状态为空闲；启动内部线程
     */
    private SynthesizerController(Context context) {
        state = SynthesizerState.IDLE;
        lock = new Object();
        this.context = context;
        // The dispatcher gets the main looper so bus events are posted on the UI thread.
        uiHandler = new SpeechEventDispatcher(this, this, Looper.getMainLooper());
        this.speechStatistics = SynthesizeMonitorHelper.getInstance();
        this.workerThread = new HandlerThread("SynthesizerController");
        this.workerThread.setPriority(5);
        this.workerThread.start();
        // getLooper blocks until the started thread has prepared its looper, so the worker handler
        // is ready when the constructor returns.
        this.workerHandler = new SynthesizerHandler(this, this.workerThread.getLooper());
    }

    /**
     * <p>
     * 单例模式获取中转控制类对象
     *
     */
    public static SynthesizerController getInstance(Context context) {
        // Double-checked creation; the context passed on later calls is ignored once the instance
        // exists.
        if (instance == null) {
            //控制多线程访问形式
            synchronized (SynthesizerController.class) {
                if (instance == null) {
                    instance = new SynthesizerController(context);
                }
            }
        }

        return instance;
    }


    /**
     * 开始合成
     *
     * @param params 合成参数，详见
     *             {@link SynthesizeParams}
     */
    public final void startSynthesize3(SynthesizeParams params, int mode) {
        Logger.debug("SynthesizerController", "startSynthesize()| params= " + params);
        // A null params never reaches the engine; it is reported as a finish whose text is this
        // error code, ending any current segment.
        if (params == null) {
            Logger.error("SynthesizerController", "startSynthesize params is empty");
            //播放出错
            SynthesizeRequest errorRequest = new SynthesizeRequest(this, (byte) 0);
            errorRequest.text = "300006";
            //发送播放结束消息
            this.postMessage(106, errorRequest, 0);
        } else {
            this.mode = mode;
            // The start time in milliseconds doubles as the synthesis id that engine callbacks and
            // the statistics helpers use to match this run.
            long synthesizeId = System.currentTimeMillis();
            params.setSynthesizeId(synthesizeId);
            SynthesizeRequest request = new SynthesizeRequest(this, (byte) 0);
            request.params = params;
            // Only the request is queued here; the worker stops the previous playback and moves
            // through PREPARING before playing.
            this.postMessage(3, request, 0);
            // Statistics and interrupt collection cover cloud synthesis only; startCollect gets
            // false here, whereas pre-synthesis passes true.
            if (this.speechStatistics != null && params.getEngineType().equals("cloud")) {
                //统计云合成开始
                this.speechStatistics.handleSynthesizeBegin(params.getSynthesizeId(), params.getContent().getBytes(), params.getRole(), params.getSpeed());
            }
            if (params.getEngineType().equals("cloud")) {
                BroadcastInterruptHelper.getInstance().startCollect(synthesizeId, false);
            }

        }
    }

    /**
     * 预合成，只合成，不播放
     *
     */
    public final void preSynthesize3(String text) {
        Logger.debug("SynthesizerController", "preSynthesize() text = " + text);
        // Only queues the text; the worker adds the speed-rate prefix and starts engine
        // pre-synthesis.
        this.postMessage(8, text, 0);
    }

    /**
     * 停止播放
     */
    public final void finish() {
        SynthesizeRequest request = new SynthesizeRequest(this, (byte) 0);
        // A caller's stop is sent as a finish carrying the same code used for an error-free
        // completion.
        request.text = "000000";
        this.postMessage(106, request, 0);
    }

    /**
     * 暂停播放
     */
    public final void pause() {
        // The worker ignores this unless the state is PLAYING; PAUSED is set when the engine's
        // pause callback posts 104.
        this.postMessage(5, null, 0);
    }

    /**
     * 恢复播放
     */
    public final void resume() {
        this.postMessage(6, null, 0);
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * @description 向内部线程发送消息
     */
    final void postMessage(int what, Object obj, int arg1) {
        Message message = this.workerHandler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        this.workerHandler.sendMessage(message);
    }

    /**
     * @description 同步方法，修改当前中转类的状态
     */
    final synchronized void setState(int state) {
        this.state = state;
    }

    /**
     * @description 同步方法，获取当前播放状态
     */
    public final synchronized int getState() {
        return this.state;
    }

    /**
     * @description 同步方法， 获取当前播放信息
     */
    final synchronized SynthesizeParams getCurrentParams() {
        return this.currentParams;
    }

    synchronized void setCurrentParams(SynthesizeParams params) {
        this.currentParams = params;
    }


    @Override
    public final void onProgressCallBack(int pos) {
        Logger.debug("SynthesizerController", "onProgressCallBack pos = " + pos);
        // The engine's position counts the five-character "[si1]" prefix, while the position
        // helper was given the unprefixed text, so 5 is removed: 12 becomes 7 and 3 clamps to 0.
        if (shouldAddPrefix(this.currentParams)) {
            pos -= 5;
            if (pos < 0) {
                pos = 0;
            }
        }
        this.postMessage(107, null, pos);
    }

    @Override
    public final void onPlayBeginCallBack() {
        Logger.debug("SynthesizerController", "onPlayBeginCallBack playMode = 2");
    }

    @Override
    public final void onPlayCompletedCallBack(int error) {
        Logger.debug("SynthesizerController", "onPlayCompletedCallBack error = " + error);
        String errorCode = "000000";
        // Error 0 maps to "000000"; any other value becomes its decimal string, so 5 becomes "5".
        if (error != 0) {
            errorCode = String.valueOf(error);
        }

        this.postMessage(100, errorCode, 0);
    }

    @Override
    public final void onInterruptedCallback() {
        Logger.debug("SynthesizerController", "onInterruptedCallback");
        this.postMessage(103, null, 0);
    }

    @Override
    public final void onPlayPauseCallBack() {
        Logger.debug("SynthesizerController", "onPlayPauseCallBack");
        this.postMessage(104, null, 0);
    }

    @Override
    public final void onPlayResumeCallBack() {
        Logger.debug("SynthesizerController", "onPlayResumeCallBack");
        this.postMessage(102, null, 0);
    }

    @Override
    public final void onAudioGetProgress(int audioCed) {
        Logger.debug("SynthesizerController", "onAudioGetProgress() audioCed = " + audioCed);
    }

    @Override
    public final void onPlayFirstData(long synthesizeId) {
        Logger.debug("SynthesizerController", "onPlayFirstData");
        if (this.speechStatistics != null) {
            this.speechStatistics.markFirstData(synthesizeId);
        }

    }

    @Override
    public final void onSidGet(long synthesizeId, String sid) {
        Logger.debug("SynthesizerController", "onSidGet, synthesizeId = " + synthesizeId + ", sid = " + sid);
        if (this.speechStatistics != null) {
            this.speechStatistics.setSid(synthesizeId, sid);
        }

    }

    @Override
    public final void onMscSessionEnd(long synthesizeId, int error) {
        Logger.debug("SynthesizerController", "onMscSessionEnd error = " + error);
        String errorCode = "000000";
        if (error != 0) {
            errorCode = String.valueOf(error);
        }

        // Statistics get the string code while interrupt collection gets the raw int.
        if (this.speechStatistics != null) {
            this.speechStatistics.handleSynthesizeEnd2(synthesizeId, errorCode);
        }

        BroadcastInterruptHelper.getInstance().collectInterruptInfo(synthesizeId, error);
        // The code string reaches subscribers as the audio_data_end event text.
        this.postMessage(109, errorCode, 0);
    }

    @Override
    public final void onAudioCedOffsetCaptured(long synthesizeId, int offset) {
        Logger.debug("SynthesizerController", "onAudioCedOffsetCaptured() synthesizeId = " + synthesizeId + ", offset = " + offset);
        // The offset is recorded twice: as an analytics event value and against this synthesis id
        // in the monitor.
        HashMap eventValues = new HashMap();
        eventValues.put("audioCedOffset", offset);
        UMengStatsHelper.getInstance();
        UMengStatsHelper.recordEventValue(this.context, "broadcast_audio_ced_offset", eventValues);
        if (this.speechStatistics != null) {
            this.speechStatistics.setCedOffset(synthesizeId, offset);
        }

    }

    /**
     * 开启语速调整的非本地、非aisound合成时，文本前需加"[si1]"前缀
     */
    static boolean shouldAddPrefix(SynthesizeParams params) {
        // All four conditions must hold; a null params means no prefix, and the same rule decides
        // both adding the prefix and shifting progress positions.
        return params != null && params.isEnableSpeedRate() && !"local".equals(params.getEngineType()) && !"aisound".equals(params.getEngine());
    }
}
