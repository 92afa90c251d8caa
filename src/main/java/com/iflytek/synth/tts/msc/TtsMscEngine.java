/*
 * Drives one speech synthesis at a time through the MSC native calls. A successful login or
 * QTTSInit marks the engine initialized. Each synthesize call then opens a session, feeds the text
 * as GB2312 bytes, polls audio chunks into the callback until synthesis completes, and ends the
 * session. sessionHandle and sessionInfo carry the native session, its status and its error code
 * between these steps, and the query helpers read from the open session. stop and destroy only
 * raise the stopped flag, which the polling loop and the checks in synthesize watch; destroy then
 * waits for the session handle to clear before calling QTTSFini.
 */
package com.iflytek.synth.tts.msc;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.log.DebugLog;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;
import com.iflytek.synth.tts.msc.api.SpeakEngine;
import com.iflytek.synth.tts.msc.api.TtsCallback;

import java.io.UnsupportedEncodingException;

/**
 * tts msc
 */
public final class TtsMscEngine implements SpeakEngine
{
    private int loginCode;

    private Context context;

    private MSCSessionInfo sessionInfo = new MSCSessionInfo();

    private char[] sessionHandle;

    /**
     * Raised by stop and destroy and cleared at the start of each synthesize; it is checked
     * between every step of a synthesis.
     */
    private boolean stopped = false;

    private String voiceName = "";

    private int timeoutMs = 10000;

    private TtsParamsBuilder paramsBuilder;

    private String engineType;

    /**
     * Volatile so that a change made by login or destroy is seen by synthesize on another thread;
     * true only after a login or QTTSInit returned 0.
     */
    private volatile boolean initialized = false;

    public TtsMscEngine(String voiceName, Context context, int timeoutMs, TtsParamsBuilder paramsBuilder,
            String engineType, String extraParams)
    {
        this.voiceName = voiceName;
        this.timeoutMs = timeoutMs;
        this.paramsBuilder = paramsBuilder;
        this.context = context;
        this.engineType = engineType;
        // Extra parameters are handed to the builder once here, before any login or init builds
        // its strings.
        this.paramsBuilder.setParams(extraParams);
    }

    @Override
    public final void login()
    {
        initialized = false;
        // 登录
        byte[] loginParams = paramsBuilder.buildInitParams(voiceName, timeoutMs, engineType).getBytes();
        // A login return of 0 is the only result that marks the engine initialized; any other code
        // is kept in loginCode, and synthesize later tries QTTSInit instead.
        this.loginCode = MSC.login(loginParams, context, Logger.isDebugEnabled());
        Logger.debug("SPEECH_TtsMscEngine", "MSClogin Err = " + this.loginCode);
        if (this.loginCode == 0)
        {
            initialized = true;
        }
    }

    @Override
    public final void stop()
    {
        Logger.error("SPEECH_TtsMscEngine", "stop");
        this.stopped = true;
    }

    @Override
    public final void destroy()
    {
        DebugLog.log("SPEECH_TtsMscEngine", "destroy into");
        this.stopped = true;
        // Waits for a running synthesize to end its session, which nulls sessionHandle; it polls
        // every 50 ms and gives up after 101 waits, about five seconds, then finalizes anyway.
        int i = 0;
        while (true)
        {
            if (sessionHandle == null)
                break;
            i++;
            SystemClock.sleep(50);
            if (i > 100)
                break;
            DebugLog.log("SPEECH_TtsMscEngine", "destroy wait ok.");
        }
        // QTTSFini runs only when login or QTTSInit succeeded, and the flag is dropped first so
        // the next synthesize re-initializes.
        if (initialized)
        {
            initialized = false;
            Logger.debug("SPEECH_TtsMscEngine", "QTTSFini begin");
            int j = MSC.QTTSFini();
            if (j != 0)
            {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSFini Error Code = " + j);
            }
            else
            {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSFini end");
            }
        }
    }

    @Override
    public final synchronized int synthesize(String synthText, TtsCallback ttsCallback)
    {
        int errorCode = 0;
        boolean sessionStarted = true;
        // Clears a stop left over from an earlier call; a stop raised after this point is caught
        // by the checks below.
        stopped = false;
        // Lazy init for an engine whose login failed or that was destroyed, using the same init
        // parameters that login builds.
        if (!initialized)
        {
            if (paramsBuilder == null)
            {
                Logger.error("SPEECH_TtsMscEngine", "QTTSInit config null");
            }
            else
            {
                String params = paramsBuilder.buildInitParams(this.voiceName, this.timeoutMs, this.engineType);
                Logger.debug("SPEECH_TtsMscEngine", "QTTSInit params = " + params);
                int reCode = MSC.QTTSInit(params.getBytes());
                if (reCode == 0)
                {
                    Logger.debug("SPEECH_TtsMscEngine", "QTTSInit end ");
                    initialized = true;
                }
                else
                {
                    Logger.error("SPEECH_TtsMscEngine", "QTTSInit error=" + reCode);
                    initialized = false;
                }
            }
        }

        if (!initialized)
        {
            sessionStarted = false;
        }
        else
        {
            // Session parameters come from the builder with ssm=1 appended.
            String paramStr = this.paramsBuilder.buildParams(this.voiceName, this.timeoutMs) + "," + "ssm=1";
            Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionBegin params=" + paramStr);
            this.sessionHandle = MSC.QTTSSessionBegin(paramStr.getBytes(), sessionInfo);
            // Either a null handle or a nonzero error code counts as a failed begin.
            if ((this.sessionHandle == null) || (sessionInfo.getQttsErrCode() != 0))
            {
                sessionStarted = false;
                Logger.error("SPEECH_TtsMscEngine", "QTTSSessionBegin Error = " + sessionInfo.getQttsErrCode());
            }
            else
            {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionBegin end");
            }
        }
        // Each failure path takes its error code from sessionInfo and still ends the session, so
        // sessionHandle is cleared for destroy.
        if (!sessionStarted || (this.stopped))
        {
            // QTTSSessionBegin err
            errorCode = sessionInfo.getQttsErrCode();
            endSession();

        }
        else if (!putText(synthText) || this.stopped)
        {
            // QTTSTextPut err
            errorCode = sessionInfo.getQttsErrCode();
            endSession();
        }
        else
        {
            if (!getAudio(ttsCallback))
            {
                errorCode = sessionInfo.getQttsErrCode();
                // A stop during audio polling is reported as -1024 instead of the native code.
                if (this.stopped)
                    errorCode = -1024;
            }
            else
            {
                errorCode = 0;
            }

            // Traffic counters are read before endSession because getParam queries the still-open
            // sessionHandle; their values are only logged.
            getTrafficFlow("downflow\0");

            getTrafficFlow("upflow\0");
            // 结束session
            endSession();
        }
        return errorCode;
    }

    @Override
    public final synchronized int getCed()
    {
        // Reads the ced value of the current session as an int; it is 0 when the query fails or
        // the value is not a number.
        int ced = getIntParam("ced\0");
        Logger.info("SPEECH_TtsMscEngine", " getAudioCed = " + ced);
        return ced;
    }

    /**
     * QTTSTextPut写文本入缓存
     * 
     * @param text
     *            待合成的文本
     * @return true成功，false失败
     */
    private boolean putText(String text)
    {
        boolean isOk = true;
        int reCode = 0;
        // Null or empty text fails without setting an error code, so synthesize then reports
        // whatever code sessionInfo already holds.
        if (null == text || text.length() == 0)
        {
            isOk = false;
            return isOk;
        }
        try
        {
            byte[] gb = text.getBytes("GB2312");
            reCode = MSC.QTTSTextPut(this.sessionHandle, gb);
            Logger.debug("SPEECH_TtsMscEngine", "QTTSTextPut Error Code = " + reCode);

        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // A nonzero put result is copied into sessionInfo so that synthesize can read it back as
        // the error code.
        if (reCode != 0)
        {
            sessionInfo.setErrorCode(reCode);
        }
        if (reCode != 0)
        {
            isOk = false;
        }

        return isOk;
    }

    /**
     * QTTSAudioGet获取合成音频
     * 
     * @param callback
     *            合成音频获取监听
     * @return true合成完成，false失败或中断
     */
    private boolean getAudio(TtsCallback callback)
    {
        boolean isSuccess = true;
        byte[] data = null;
        boolean isFirst = true;
        int count = 0;

        // Status is reset so that a completed status left from the previous session does not end
        // this loop before the first poll.
        sessionInfo.setQttsSynthStatus(0);
        // 状态2表示合成完成
        while ((sessionInfo.getQttsSynthStatus() != 2) && (!this.stopped)
                && sessionInfo.getQttsErrCode() == 0)
        {

            // Polls until status 2, a stop or a native error; a null chunk just means nothing is
            // ready yet, and each round sleeps 40 ms.
            data = MSC.QTTSAudioGet(sessionHandle, sessionInfo);
            if (data == null)
            {

            }
            else
            {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSAudioGet buffer = " + data.length);
                if ((callback != null) && (!this.stopped))
                {
                    // isFirst is true only for the first chunk the callback actually receives,
                    // since count grows only on successful deliveries.
                    isFirst = count == 0;
                    boolean bContinue = false;
                    try
                    {
                        bContinue = callback.onAudioGet(data, isFirst);
                        count++;
                    }
                    catch (Exception e)
                    {
                        Logger.logException("SPEECH_TtsMscEngine", "AudioGet onAudioGet", e);
                        // A callback that throws is treated like one returning false: polling
                        // stops, and the result is a failure unless the status had already reached
                        // 2.
                        bContinue = false;
                    }
                    if (bContinue)
                    {

                    }
                    else
                    {
                        Logger.debug("SPEECH_TtsMscEngine", "AudioGet onAudioGet false");
                        break;
                    }
                }
            }

            try
            {
                Thread.sleep(40);
            }
            catch (InterruptedException e1)
            {
                Logger.warn("SPEECH_TtsMscEngine", "", e1);
            }

        }

        // Success needs all three: completed status, no stop and no error code.
        if ((sessionInfo.getQttsSynthStatus() == 2) && (!this.stopped)
                && (sessionInfo.getQttsErrCode() == 0))
        {

        }
        else
        {
            isSuccess = false;
            Logger.debug("SPEECH_TtsMscEngine", "AudioGet Error=" + sessionInfo.getQttsErrCode());
        }

        return isSuccess;
    }

    /**
     * QTTSSessionEnd结束会话
     * 
     * @return true成功，false失败
     */
    private boolean endSession()
    {
        boolean isSuccess = true;
        int reCode = 0;
        if (sessionHandle != null)
        {
            Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd into");
            reCode = MSC.QTTSSessionEnd(sessionHandle, null);
            if (reCode != 0)
            {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd Error Code = " + reCode);
            }
            else
            {
                Logger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd end");
            }
            // The handle is dropped even when QTTSSessionEnd fails, which is what lets destroy
            // stop waiting.
            sessionHandle = null;
            if (reCode != 0)
            {
                isSuccess = false;
            }
        }
        return isSuccess;

    }

    /**
     * 获取最新合成的会话的业务流量
     */
    private int getTrafficFlow(String key)
    {

        int trafficFlows = getIntParam(key);
        Logger.info("SPEECH_TtsMscEngine", key + " getTrafficFlow ===" + trafficFlows);
        return trafficFlows;
    }

    @Override
    public final String getSessionId()
    {
        return getParam("sid\0");
    }

    /**
     * 获取参数
     */
    private String getParam(String param)
    {
        // A fresh 256-byte buffer is filled by QTTSGetParam; trim removes the trailing NUL padding
        // because String.trim strips chars up to U+0020.
        byte[] buffer = new byte[256];
        sessionInfo.buffer = buffer;
        String data = null;
        // The keys passed here end in \0, so the bytes given to the native call are
        // NUL-terminated.
        int rec = MSC.QTTSGetParam(sessionHandle, param.getBytes(), sessionInfo);
        data = new String(sessionInfo.buffer).trim();
        if (rec != 0)
        {
            return null;
        }
        return data;
    }

    /**
     * 获取int参数
     */
    private int getIntParam(String param)
    {
        int value = 0;
        try
        {
            // A null result from getParam makes parseInt throw, which falls back to 0.
            value = Integer.parseInt(getParam(param));
        }
        catch (Exception e)
        {
            Logger.warn("SPEECH_TtsMscEngine", "", e);
        }
        return value;
    }
}
