/*
 * Moves all stats SDK work onto one background HandlerThread. Callers and callbacks post messages,
 * and handleMessage dispatches each one by its what code to LogController, ActiveLogController,
 * UidManager or a local helper. MSG_INIT has to be handled before messages that reach controller
 * or activeLogController, because that case creates both controllers, registers the connectivity
 * receiver and starts the repeating upload timer. The callback methods only wrap their arguments
 * in messages, so upload and login results from other threads are handled in queue order on the
 * same looper. consecutiveUploadCount is only changed inside handleMessage. rushTimeEnd is written
 * by recordTiming, isEnabled and the break-up case.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.iflytek.statssdk.callback.MonitorRecorder;
import com.iflytek.statssdk.callback.Refreshable;
import com.iflytek.statssdk.callback.SdkMarker;
import com.iflytek.statssdk.config.LogConfigController;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.entity.StatEventExtra;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginResponse;
import com.iflytek.statssdk.entity.policy.ControlItem;
import com.iflytek.statssdk.entity.policy.ControlResult;
import com.iflytek.statssdk.env.AppEnvironment;
import com.iflytek.statssdk.env.UploadEndpoints;
import com.iflytek.statssdk.upload.LogResult;
import com.iflytek.statssdk.upload.UploadTimeHelper;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理控制器消息，控制上传，日志采集等
 */
final class LogHandler extends Handler implements Refreshable,MonitorRecorder
{
    /**
     * Package-visible because ConnectivityReceiver reads it for its network-availability check.
     */
    Context appContext;
    private static final String TAG = "LogHandler";
    private LogController controller;
    private ActiveLogController activeLogController;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Combined with the presence of a listener to form the flag passed to
     * AppEnvironment.initialize. It only has an effect if set before MSG_INIT is handled.
     */
    private boolean forceInit;

    /**
     * Guards MSG_INIT, so a repeated init message does nothing. It is set only after every setup
     * step has run.
     */
    private boolean initialized = false;
    private SdkMarker listener;

    /**
     * Wall-clock end of the window started by recordTiming. 0 means no window is open. It is
     * cleared when MSG_RUSH_TIME_BREAKUP runs, or when isEnabled finds the window has expired.
     */
    private long rushTimeEnd = 0;


    /**
     * 连续上传次数
     */
    private int consecutiveUploadCount;

    /**
     * 创建一个LogHandler。
     */
    private LogHandler(final Context appContext, final HandlerThread handlerThread)
    {
        // Binding to the thread's looper makes every message run on that one background thread,
        // one at a time.
        super(handlerThread.getLooper());
        this.appContext = appContext;
    }

    public final void setListener(SdkMarker listener) {
        this.listener = listener;
    }

    public final void setForceInit(boolean forceInit) {
        this.forceInit = forceInit;
    }

    LogHandler(final Context appContext)
    {
        // startHandlerThread is static, so it can run inside the this(...) call. The thread is
        // already started when the private constructor asks it for its looper.
        this(appContext, startHandlerThread());
    }

    private static HandlerThread startHandlerThread()
    {
        final HandlerThread handlerThread = new HandlerThread("StatsSdkHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        return handlerThread;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (message == null)
        {
            return;
        }

        switch (message.what)
        {
            case MessageFlag.MSG_INIT:
            {
                LogUtil.debug(TAG, "handleInit(), mIsInit is " + initialized);

                // Setup order matters. LogSettings is initialised first because all of its getters
                // and setters work on the preferences object it creates. AppEnvironment gets true
                // when either a listener was supplied or forceInit was set.
                if (!initialized)
                {
                    LogSettings.init(appContext);
                    UidManager.getInstance().init(appContext, this, this, listener);
                    AppEnvironment.getInstance().initialize(appContext, listener != null || forceInit);

                    controller = new LogController(appContext,this);
                    controller.start();

                    // Once both controllers exist, the first periodic upload is queued one upload
                    // interval ahead. Each MSG_UPLOAD_LOG then re-queues the next one.
                    activeLogController = new ActiveLogController(appContext, this, this);

                    // 初始化定时上传
                    sendEmptyMessageDelayed(MessageFlag.MSG_UPLOAD_LOG, LogConfigController.getUploadInterval());

                    // 注册网络状态监听广播接收器
                    connectivityReceiver = new ConnectivityReceiver(this);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    appContext.registerReceiver(connectivityReceiver, intentFilter);

                    // Marked only after the receiver is registered, so isInitialized reports true
                    // only once every step above has run.
                    initialized = true;

                    Intent intent = new Intent("ACTION_LOGGER_INIT_COMPLETED");
                    appContext.getApplicationContext().sendBroadcast(intent);
                }
            }
            break;

            case MessageFlag.MSG_MANUAL_UPLOAD:
            {
                // Message.getData creates an empty Bundle when none was set. A missing "eventType"
                // key therefore gives null, and the request is dropped instead of failing.
                Bundle eventBundle = message.getData();
                String eventType = eventBundle.getString("eventType");

                LogUtil.debug(TAG, "handleManualUpload, eventType is " + eventType);

                if (eventType != null)
                {
                    controller.triggerManualUpload(eventType);
                }
            }
            break;

            case MessageFlag.MSG_COLLECT:
            {
                handleCollect(message);
            }
            break;

            case MessageFlag.MSG_TIMING_STORAGE:
            {
                LogUtil.debug(TAG, "handleTimingStorage()");
                controller.flushLogs();

                // Drops any already-pending flush before re-queuing, so only one timing-storage
                // message stays in the queue. handleCollect may also have queued one.
                removeMessages(MessageFlag.MSG_TIMING_STORAGE);
                sendEmptyMessageDelayed(MessageFlag.MSG_TIMING_STORAGE, LogConfigController.getTimingStorageInterval());
            }
            break;

            case MessageFlag.MSG_UPLOAD_SUCCESS_UPLOAD:
            {
                controller.triggerUploadSuccessUpload();
            }
            break;

            case MessageFlag.MSG_UPLOAD_LOG:
            {
                // Re-posting itself here makes a repeating timer. The interval is read again on
                // each cycle, so a changed configuration applies from the next tick.
                controller.triggerPeriodUpload();

                sendEmptyMessageDelayed(MessageFlag.MSG_UPLOAD_LOG, LogConfigController.getUploadInterval());
            }
            break;

            case MessageFlag.MSG_IMMEDIATELY_UPLOAD:
            {
                Bundle eventBundle = message.getData();
                String eventType = eventBundle.getString("eventType");
                LogUtil.debug(TAG, "handleImmediatelyUpload, eventType is " + eventType);
                if (eventType != null)
                {
                    controller.triggerImmediateUpload(eventType);
                }
            }
            break;

            case MessageFlag.MSG_UPLOAD_END:
            {
                LogUtil.debug(TAG, "handleUploadEnd()");
                // Defaults to false if the key is missing. A failed upload leaves
                // consecutiveUploadCount unchanged and queues no follow-up.
                boolean isSuccess = message.getData().getBoolean("isSuccess");
                controller.handleUploadEnd(isSuccess);
                if (isSuccess) {
                    // Success chain, traced with a retry count of 3. Successes seen at counts 0,
                    // 1, 2 and 3 each raise the count and queue another upload after the retry
                    // interval. The success seen at count 4 passes this test, resets the count to
                    // 0 and stores the current time as the control start.
                    if (consecutiveUploadCount > LogConfigController.getRetryCount())
                    {
                        //连续上传次数超过限制，不再触发下次上传
                        LogUtil.info(TAG, "upload log success trigger next upload reach max control count " + LogConfigController.getRetryCount());
                        consecutiveUploadCount = 0;
                        //设置控制的开始时间
                        LogSettings.setLong(LogSettings.SUCCESS_TRIGGER_CONTROL_TIME_KEY, System.currentTimeMillis());
                    }
                    else
                    {
                        // A chain is not restarted while the last control start is within the
                        // expire interval. Math.abs also covers a clock moved backwards. When no
                        // control time was ever stored, getLong returns 0, so the gap is the whole
                        // epoch time and the chain normally starts.
                        if (consecutiveUploadCount == 0 && Math.abs(System.currentTimeMillis() - LogSettings.getLong(LogSettings.SUCCESS_TRIGGER_CONTROL_TIME_KEY)) < LogConfigController.getExpireInterval())
                        {
                            //首次上传，判断当前时间是否大于上次的上传成功 + 上传成功触发上传的控制时间
                            LogUtil.info(TAG, "upload log success trigger next upload not over control time interval");
                        }
                        else
                        {
                            //上传次数+1，延时触发下次上传
                            consecutiveUploadCount++;
                            sendEmptyMessageDelayed(MessageFlag.MSG_UPLOAD_SUCCESS_UPLOAD, LogConfigController.getRetryInterval());
                        }
                    }
                }
            }
            break;

            case MessageFlag.MSG_UPLOAD_ACTIVE_END:
            {
                LogUtil.debug(TAG, "handleUploadActiveEnd()");
                // obj carries the LogResult that recordData attached.
                LogResult result = (LogResult) message.obj;
                activeLogController.handleUploadResponse(result);
            }
            break;

            case MessageFlag.MSG_COLLECT_ACTIVE_EVENT:
            {
                LogUtil.debug(TAG, "handleActiveEvent");
                Bundle bundle = message.getData();
                if (bundle != null && !bundle.isEmpty())
                {
                    String eventName = bundle.getString("eventName");

                    // Unlike most cases, this one checks for null, so an active event posted
                    // before MSG_INIT is dropped. The uid check still runs.
                    if(activeLogController != null){
                        activeLogController.handleActiveEvent(eventName);
                    }
                    UidManager.getInstance().hasUid();
                }
            }
            break;
            case MessageFlag.MSG_COLLECT_MONITOR_LOG:
            {
                InterfaceMonitorLog monitorLog = (InterfaceMonitorLog) message.obj;

                ControlItem monitorPolicy = LogConfigController.getLogPolicy("monitorlog");
                // When the "monitorlog" policy is switched off, this break leaves the switch and
                // the monitor log is discarded.
                if (!monitorPolicy.isEnabled())
                {
                    LogUtil.debug(TAG, "handleCollectMonitorLog(), switch is off for controlCode:monitorlog");
                    break;
                }

                LogUtil.debug(TAG, "handleCollectMonitorLog(), log is " + monitorLog);
                StatEvent statEvent = new StatEvent();

                statEvent.eventType = "monitorlog";
                statEvent.setCtrlCode("monitorlog");
                statEvent.eventName = "minterface";
                statEvent.logData = monitorLog.toJson();
                statEvent.timestamp = System.currentTimeMillis();
                statEvent.setMode(monitorPolicy.getImportance());
                statEvent.setLevel(monitorPolicy.getUploadTrigger());

                // Monitor logs whose command matches the endpoint action name for "9003" are
                // collected with null as the second argument. All other monitor logs pass this
                // handler.
                if (TextUtils.equals(monitorLog.command, UploadEndpoints.getActionName("9003")))
                {
                    controller.collectLog(statEvent, null);
                }
                else
                {
                    controller.collectLog(statEvent, this);
                }

            }
            break;

            case MessageFlag.MSG_QUERY_ANON_LOGIN:
            {
                // The first anonymous-login check passes true; the retry message below passes
                // false.
                UidManager.getInstance().handleCheckAnonLogin(true);
            }
            break;

            case MessageFlag.MSG_QUERY_ANON_LOGIN_RETRY:
            {
                UidManager.getInstance().handleCheckAnonLogin(false);
            }
            break;

            case MessageFlag.MSG_QUERY_ANON_LOGIN_END:
            {
                LogUtil.debug(TAG, "handleUserInfo()");
                AnonLoginResponse response = (AnonLoginResponse) message.obj;
                UidManager.getInstance().handleAnonLogin(response);
            }
            break;

            case MessageFlag.MSG_SET_EXTRA_PARAMS:
            {
                handleExtraParams(message);
            }
            break;

            case MessageFlag.MSG_CHECK_UPLOAD_ACTIVE:
            {
                activeLogController.handleCheckUploadActive("handle MSG_CHECK_UPLOAD_ACTIVE", true);
            }
            break;

            case MessageFlag.MSG_CHECK_UPLOAD_ACTIVE_RETRY:
            {
                activeLogController.handleCheckUploadActive("handle MSG_CHECK_UPLOAD_ACTIVE_RETRY", false);
            }
            break;

            case MessageFlag.MSG_CHECK_UPLOAD_ACTIVE_WHEN_VER_CHN_CHANGED:
            {
                activeLogController.handleCheckUploadActive("handle MSG_CHECK_UPLOAD_ACTIVE_WHEN_VER_CHN_CHANGED", false);
            }
            break;

            case MessageFlag.MSG_UPLOAD_REAL_TIME_LOG:
            {
                LogUtil.debug(TAG, "handleUploadRealTimeLog()");
                controller.triggerRealTimeUpload();
            }
            break;

            case MessageFlag.MSG_RUSH_TIME_BREAKUP:
            {
                int trigger = message.arg1;
                // When posted by recordTiming, obj is null, so "from" is null on that path.
                String from = (String) message.obj;
                LogUtil.debug(TAG, "handleRushTimeBreakUp()， trigger is " + trigger);
                // The window is cleared before the upload is triggered, so isEnabled reports false
                // from here on.
                rushTimeEnd = 0;
                controller.triggerUpload(trigger, from);
            }
            break;

            case MessageFlag.MSG_CHECK_UPLOAD_ACTIVE_WHEN_DATA_CHN_CHANGED:
            {
                // Runs when ConnectivityReceiver reports the network is available again. It
                // triggers an upload and then rechecks activation, passing true.
                controller.triggerNetworkConnectedUpload();

                activeLogController.handleCheckUploadActive("handleNetworkChanged", true);
                UidManager.getInstance().hasUid();
            }
            break;

            default:
                break;
        }
    }

    public final boolean isInitialized()
    {
        return initialized;
    }

    /**
     * Copies every bundle key into the endpoint extra parameters through getString. For a value
     * that is not a String, Bundle.getString returns null, so such keys are stored with null. An
     * empty bundle sets nothing but still reaches the uid check.
     */
    private static void handleExtraParams(Message message)
    {
        LogUtil.debug(TAG, "handleSetExtraParams()");

        if (message == null)
        {
            LogUtil.debug(TAG, "handleSetExtraParams(), msg is null");
            return;
        }

        Bundle bundle = message.getData();
        if (bundle != null && !bundle.isEmpty())
        {
            Map<String, String> extraParams = new HashMap<String, String>();

            Set<String> keys = bundle.keySet();
            for (String key : keys)
            {
                extraParams.put(key, bundle.getString(key));
            }
            UploadEndpoints.putExtraParams(extraParams);
        }

        UidManager.getInstance().hasUid();
    }

    /**
     * 处理采集日志
     */
    private void handleCollect(Message message)
    {
        LogUtil.debug(TAG, "handleCollect");

        Bundle eventBundle = message.getData();

        //必要的参数
        String eventType = eventBundle.getString("eventType");
        String controlCode = eventBundle.getString("controlCode");
        // When no control code is given, the event type is used as the policy key. Policy lookup
        // and the disabled check happen before any parsing.
        controlCode = controlCode == null ? eventType : controlCode;

        ControlItem logPolicy = LogConfigController.getLogPolicy(controlCode);
        if (!logPolicy.isEnabled())
        {
            LogUtil.debug(TAG, "handleCollect, switch is off for controlCode:"+controlCode);
            return;
        }

        // Absent name becomes "" and absent count becomes -1.
        String eventName = eventBundle.getString("eventName", "");

        int eventCount = eventBundle.getInt("eventCount", -1);

        List<String> parameters = null;
        // 事件参数放在字符串里
        if (eventBundle.containsKey("parameters"))
        {
            // "parameters" takes precedence over "jsonArrayLog" when both keys are present. An
            // empty string gives no parameter list, which falls through to a single entry with a
            // null parameter.
            String paramsStr = eventBundle.getString("parameters", null);

            if (!StringUtil.isEmpty(paramsStr))
            {
                parameters = new ArrayList<String>(1);
                parameters.add(paramsStr);
            }
        }
        else if (eventBundle.containsKey("jsonArrayLog")) // 事件参数放在JSONArray里
        {
            String jsonArrayLog = eventBundle.getString("jsonArrayLog", null);

            if (!StringUtil.isEmpty(jsonArrayLog))
            {
                try
                {
                    // Each array element becomes one parameter in its string form. For example,
                    // [{"a":1},"x"] yields {"a":1} and x.
                    JSONArray jsonArray = new JSONArray(jsonArrayLog);
                    int itemCount = jsonArray.length();
                    parameters = new ArrayList<String>(itemCount);
                    for (int i = 0; i < itemCount; i++)
                    {
                        parameters.add(jsonArray.opt(i).toString());
                    }
                }
                catch (JSONException e)
                {
                    LogUtil.error(TAG, "handleCollect fail:" + e.toString());
                    // A malformed array abandons the whole call, so nothing is stored and no flush
                    // is queued.
                    return;
                }
            }
        }

        //此种日志不做渠道和版本号扩充
        boolean keepLog = eventBundle.getBoolean("keepLog", false);
        // keepLog is passed into the policy lookup; buildLogEntry then reads isKeepOriginal and
        // getGroup from the result.
        ControlResult controlLogPolicy = LogConfigController.getOrCreatePolicy(eventType, keepLog);

        long collectTime = System.currentTimeMillis();
        List<StatEvent> logList;
        // Builds one StatEvent per parameter, all sharing one collectTime. With no parameters, it
        // builds exactly one entry with a null parameter.
        if (parameters != null && !parameters.isEmpty())
        {
            logList = new ArrayList<StatEvent>(parameters.size());
            for (String parameter : parameters)
            {
                StatEvent logEntry = buildLogEntry(controlLogPolicy, logPolicy, eventType,
                        controlCode, eventName, eventCount, collectTime, parameter);
                logList.add(logEntry);
            }
        }
        else
        {
            logList = new ArrayList<StatEvent>(1);
            StatEvent logEntry = buildLogEntry(controlLogPolicy, logPolicy, eventType,
                    controlCode, eventName, eventCount, collectTime, null);
            logList.add(logEntry);
        }

        // controller is null until MSG_INIT has been handled, so events collected earlier are
        // dropped here.
        if (controller != null)
        {
            controller.collectLogs(eventType, controlCode, logList, this);

            UidManager.getInstance().hasUid();

            // A flush is queued only if none is pending, so a burst of collects shares one timer
            // instead of pushing it back each time.
            if (!hasMessages(MessageFlag.MSG_TIMING_STORAGE))
            {
                sendEmptyMessageDelayed(MessageFlag.MSG_TIMING_STORAGE, LogConfigController.getTimingStorageInterval());
            }
        }
    }

    /**
     * Builds an entry in one of three shapes. If keep-original is set, the parameter is kept raw.
     * For group 2, the entry is a StatEventExtra carrying version and channel, and the parameter
     * is not used. Otherwise the parameter is parsed as a JSON object and gets "version" and "df"
     * added; for example {"k":"v"} gains both keys, and a null or empty parameter starts from {}.
     * Text that is not a JSON object makes the method return null. Every entry then takes its
     * timestamp, control code, mode and level from the arguments.
     */
    private static StatEvent buildLogEntry(ControlResult logControlPolicy,
                                           ControlItem logPolicy, String eventType,
                                           String controlCode, String eventName,
                                           int eventCount, long collectTime, String parameter)
    {
        StatEvent statEvent;

        if(logControlPolicy.isKeepOriginal()){
            // 保持原样
            statEvent = new StatEvent(eventType, eventName, eventCount, parameter);
        }else {
            if(2 == logControlPolicy.getGroup()){
                // 只取版本号和渠道号
                statEvent = new StatEventExtra(eventType, eventName, eventCount, AppEnvironment.getInstance().getVersionName(), AppEnvironment.getInstance().getChannel());
            }else{
                //在原参数附近添加版本号与渠道号
                try
                {
                    JSONObject jsonObject = null;
                    if (!TextUtils.isEmpty(parameter))
                    {
                        jsonObject = new JSONObject(parameter);
                    }
                    else
                    {
                        jsonObject = new JSONObject();
                    }

                    // put replaces any "version" or "df" already present in the caller's
                    // parameter.
                    jsonObject.put("version", AppEnvironment.getInstance().getVersionName());
                    jsonObject.put("df", AppEnvironment.getInstance().getChannel());
                    statEvent = new StatEvent(eventType, eventName, eventCount, jsonObject.toString());
                }
                catch (JSONException e)
                {
                    LogUtil.error(TAG, "handleCollect fail:" + e.toString());
                    return null;
                }

            }
        }

        statEvent.timestamp = collectTime;
        statEvent.setCtrlCode(controlCode);
        statEvent.setMode(logPolicy.getImportance());
        statEvent.setLevel(logPolicy.getUploadTrigger());

        return statEvent;
    }

    @Override
    public final void setEnabled(boolean isSuccess) {
        LogUtil.debug(TAG, "onUploadEnd()");

        Message message = obtainMessage(MessageFlag.MSG_UPLOAD_END);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSuccess", isSuccess);
        message.setData(bundle);
        sendMessage(message);
    }

    @Override
    public final void recordHeader(AnonLoginResponse response) {
        LogUtil.debug(TAG, "onActiveEnd()");
        // The response travels as obj, which is all that the MSG_QUERY_ANON_LOGIN_END case reads.
        Message message = obtainMessage(MessageFlag.MSG_QUERY_ANON_LOGIN_END, response);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSuccess", response != null);
        message.setData(bundle);
        sendMessage(message);
    }

    /**
     * 延时上传实时日志
     */
    @Override
    public final void refresh()
    {
        LogUtil.debug(TAG, "onCollectRealTimeLog()");
        // Removing the pending message first collapses repeated calls into one real-time upload.
        // Each call pushes it back to the delay that UploadTimeHelper computes from the current
        // time.
        removeMessages(MessageFlag.MSG_UPLOAD_REAL_TIME_LOG);
        Message message = obtainMessage(MessageFlag.MSG_UPLOAD_REAL_TIME_LOG);
        long delay = UploadTimeHelper.getRetryDelay(System.currentTimeMillis());
        LogUtil.info(TAG, "upload real time log after millis:"+delay);
        sendMessageDelayed(message, delay);
    }

    @Override
    public final void recordData(LogResult result) {
        LogUtil.debug(TAG, "onActiveEnd()");
        Message message = obtainMessage(MessageFlag.MSG_UPLOAD_ACTIVE_END, result);
        sendMessage(message);
    }

    @Override
    public final void recordMonitorLog(InterfaceMonitorLog monitorLog)
    {
        LogUtil.debug(TAG, "onInterfaceMonitorLog()， log is " + monitorLog);

        // sendToTarget posts to this handler, so the policy check and collection happen on the
        // handler thread.
        obtainMessage(MessageFlag.MSG_COLLECT_MONITOR_LOG, monitorLog).sendToTarget();
    }

    @Override
    public final void recordTiming(long interval, int uploadTrigger){
        // Opens a window of interval ms and queues a break-up message for its end, with the
        // trigger in arg1 and a null obj. A later call moves rushTimeEnd but leaves earlier
        // messages queued.
        rushTimeEnd = System.currentTimeMillis() + interval;

        Message msg = obtainMessage(MessageFlag.MSG_RUSH_TIME_BREAKUP, null);
        msg.arg1 = uploadTrigger;
        sendMessageDelayed(msg, interval);
    }

    @Override
    public final boolean isEnabled(){
        boolean isBreakUp = false;
        if(hasMessages(MessageFlag.MSG_RUSH_TIME_BREAKUP)){
            long currentTime = System.currentTimeMillis();
            if (currentTime > rushTimeEnd)
            {
                removeMessages(MessageFlag.MSG_RUSH_TIME_BREAKUP);
                rushTimeEnd = 0;
            }
            else
            {
                isBreakUp = true;
            }
        }
        return isBreakUp;
    }

    /**
     * MessageFlags which are used for handler message type
     */
    interface MessageFlag
    {
        /**
         * These codes must stay distinct, because handleMessage switches on them and hasMessages
         * and removeMessages match by code.
         */
        int MSG_INIT = 1;
        int MSG_SET_EXTRA_PARAMS = 2;
        int MSG_QUERY_ANON_LOGIN_END = 6;
        int MSG_COLLECT = 7;
        int MSG_MANUAL_UPLOAD = 8;
        int MSG_COLLECT_ACTIVE_EVENT = 9;
        int MSG_CHECK_UPLOAD_ACTIVE_WHEN_DATA_CHN_CHANGED = 10;
        int MSG_TIMING_STORAGE = 12;
        int MSG_UPLOAD_LOG = 13;
        int MSG_UPLOAD_END = 14;
        int MSG_UPLOAD_ACTIVE_END = 15;
        int MSG_QUERY_ANON_LOGIN = 16;
        int MSG_CHECK_UPLOAD_ACTIVE = 17;
        int MSG_CHECK_UPLOAD_ACTIVE_WHEN_VER_CHN_CHANGED = 18;
        int MSG_UPLOAD_REAL_TIME_LOG = 19;
        int MSG_COLLECT_MONITOR_LOG = 20;
        int MSG_UPLOAD_SUCCESS_UPLOAD = 21;
        int MSG_RUSH_TIME_BREAKUP = 22;
        int MSG_CHECK_UPLOAD_ACTIVE_RETRY = 23;
        int MSG_QUERY_ANON_LOGIN_RETRY = 24;
        int MSG_IMMEDIATELY_UPLOAD = 25;
    }

}
