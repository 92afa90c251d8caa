/*
 * Coordinates crash collection for one process: starts the Java, native and ANR collectors that
 * UserStrategy enables, stores each crash they report through onCrash, schedules heartbeats and
 * triggers uploads. Public calls and broadcasts become messages on one HandlerThread, and
 * dispatchMessage maps their codes to handlers, so startup, uploads, uid updates and stop run in
 * sequence there. Processes of the same app coordinate through package-scoped broadcasts that
 * CrashActionReceiver turns back into messages. init must come first because it creates the
 * handler and queues the startup message; stop queues shutdown, after which sendMessage drops
 * everything.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.crashcollect.anr.AnrCrashHandler;
import com.iflytek.crashcollect.anr.AnrHelper;
import com.iflytek.crashcollect.base.CollectorModule;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.baseinfocollect.BaseEnvironmentCollect;
import com.iflytek.crashcollect.baseinfocollect.BaseEnvironmentCollectImpl;
import com.iflytek.crashcollect.cache.CacheStore;
import com.iflytek.crashcollect.crashdata.CrashDataManager;
import com.iflytek.crashcollect.crashdata.CrashDataManagerImpl;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.crashupload.CrashUploader;
import com.iflytek.crashcollect.crashupload.CrashUploaderFactory;
import com.iflytek.crashcollect.crashupload.DefaultCrashUploadRequest;
import com.iflytek.crashcollect.crashupload.url.UploadUrl;
import com.iflytek.crashcollect.dump.DumpCollector;
import com.iflytek.crashcollect.dump.DumpDataHelper;
import com.iflytek.crashcollect.dump.DumpDataManagerImpl;
import com.iflytek.crashcollect.javacrash.CrashHandler;
import com.iflytek.crashcollect.nativecrash.NativeCrashHandler;
import com.iflytek.crashcollect.notifier.BugNotifier;
import com.iflytek.crashcollect.http.ResponseDispatcher;
import com.iflytek.crashcollect.router.CrashHandlerRouter;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.EnvironmentInfo;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 *<p>
 * CrashHandler会统一接收Collector管理的所有的Crash, 然后将Crash信息持久化存储,并将Crash信息发送出去
 *</p>
 */
public class CrashController implements CrashCallback {
    /**
     * Handler on the "CrashHandler" thread; it is also handed to ResponseDispatcher, the uploader
     * factory and the ANR collector, so their posts share this queue.
     */
    private ServiceHandler serviceHandler;

    /**
     * dispatchMessage switches on these codes, and CrashActionReceiver repeats the literal values,
     * so a change here must be matched there.
     */
    private final int MSG_INIT = 10001;
    private final int MSG_HEARTBEAT = 10002;
    private final int MSG_RECEIVE_CRASH = 10003;
    private final int MSG_TRIGGER_UPLOAD = 1004;
    private final int MSG_STOP = 1005;
    private final int MSG_CRASH_LIST = 1006;
    private final int MSG_FLUSH = 1007;
    private final int MSG_EXCEPTION = 1008;
    private final int MSG_UPDATE_UID = 1009;

    /**
     * Written only by handleStop on the handler thread but read on caller threads by onCrash,
     * sendMessage and the broadcast senders, hence volatile. Once true it is never reset.
     */
    private volatile boolean stopped;
    private Context context;

    private CrashUploader crashUploader;
    private BaseEnvironmentCollect environmentCollect;
    private CrashDataManager crashDataManager;
    private DumpCollector dumpCollector;
    private CrashUpLoadRequest uploadRequest;
    private CacheStore cacheStore;

    private CollectorModule javaCrashCollector;
    private CollectorModule nativeCrashCollector;
    private CollectorModule anrCollector;

    /**
     * Non-null exactly while a registration succeeded; registerCrashReceiver and
     * removeCrashReceiver use it as the registered flag.
     */
    private CrashActionReceiver crashReceiver;
    private EnvironmentInfo appStateMonitor;

    public CrashController(Context context) {
        this.context = context;
        stopped = false;
    }

    /**
     * The handler thread is created only on the first call, after which MSG_INIT is queued, so the
     * collectors start asynchronously on that thread. A second call queues MSG_INIT again, but
     * startImpl then returns early. A null uploadRequest selects DefaultCrashUploadRequest.
     */
    public void init(CrashUpLoadRequest uploadRequest) {
        if (serviceHandler == null) {
            // The second argument is the Android thread priority of the looper thread.
            HandlerThread handlerThread = new HandlerThread("CrashHandler", 10);
            handlerThread.start();
            serviceHandler = new ServiceHandler(this, handlerThread.getLooper());
            ResponseDispatcher.setHandler(serviceHandler);
        }

        BugNotifier.init(context, "YOUR_APP_ID");
        this.uploadRequest = uploadRequest;
        if (this.uploadRequest == null) {
            this.uploadRequest = new DefaultCrashUploadRequest();
        }

        // CacheStore is a process-wide singleton and is initialised here only if nothing else has
        // done so. It is assigned before MSG_INIT is queued because initHeartbeat, run from
        // startImpl, reads cacheStore.
        cacheStore = CacheStore.getInstance();
        if (cacheStore == null) {
            CacheStore.init(context);
            cacheStore = CacheStore.getInstance();
        }
        serviceHandler.sendEmptyMessage(MSG_INIT);

        // URL precedence: a URL already held by UploadUrl wins, then the cached "server_url", then
        // a debug or release default chosen by Logging.isDebugable. Only the fallback paths write
        // back to UploadUrl.
        String url = UploadUrl.getUrl();
        if(StringUtils.isEmpty(url)) {
            url = cacheStore.getString("server_url");
            if(StringUtils.isEmpty(url)) {
                if(Logging.isDebugable()) {
                    url = "http://test.crashlog.example/uplog.aspx";
                } else {
                    url = "http://crashlog.example/do";
                }
            }
            UploadUrl.setUrl(url);
        }
        if(Logging.isDebugable()) {
            Logging.d("CrashHandler", "init | serverUrl = " + url);
        }

        // When no uid is set for this run, a non-empty cached uid from UserStrategy is restored
        // and passed to BugNotifier as well.
        String uid = UserStrategy.getUid();
        if(StringUtils.isEmpty(uid)) {
            uid = UserStrategy.getCacheUid();
            if(StringUtils.isNotEmpty(uid)) {
                UserStrategy.setUid(uid);
                BugNotifier.setUid(context, uid);
            }
        }
    }

    /**
     * Runs on the handler thread for MSG_INIT. environmentCollect serves as the started flag
     * because it is the first field assigned. crashDataManager is built before the uploader, which
     * the factory wires to it. Each collector is initialised with this as its callback, so its
     * crashes arrive in onCrash. Heartbeat and receiver setup come last, once every manager they
     * use exists.
     */
    private void startImpl() {
        // 防止重复调用, 实际上init也只应该调用一次
        if (environmentCollect != null) {
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "startImpl | it has started!");
            return;
        }

        environmentCollect = new BaseEnvironmentCollectImpl(context);
        crashDataManager = new CrashDataManagerImpl(context, UserStrategy.isEnableUpload());
        appStateMonitor = EnvironmentInfo.getInstance(context);
        dumpCollector = new DumpDataManagerImpl(context);
        DumpDataHelper.setDumpDataManager(dumpCollector);
        crashUploader = CrashUploaderFactory.create(context, crashDataManager,
                serviceHandler);
        crashUploader.setUploadRequest(uploadRequest);

        if (UserStrategy.isEnableJavaCrashMonitor()) {
            javaCrashCollector = new CrashHandler(context);
            javaCrashCollector.init(this);
            javaCrashCollector.start();
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "startImpl | start java crash collector");
        }

        if (UserStrategy.isEnableAnrCrashMonitor()) {
            anrCollector = new AnrCrashHandler(context, serviceHandler);
            anrCollector.init(this);
            anrCollector.start();
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "startImpl | start anr crash collector");
        } else {
            // 删除原来配置开的时候的缓存
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "startImpl | anr collector is closed, clear anr cache files");
            AnrHelper.clearCache(context);
        }

        if (UserStrategy.isEnableNativeCrashMonitor()) {
            nativeCrashCollector = new NativeCrashHandler(context);
            nativeCrashCollector.init(this);
            nativeCrashCollector.start();
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "startImpl | start native crash collector");
        }

        initHeartbeat();
        registerCrashReceiver();

        // When this process may not upload, it asks the others to after getAppReportDelay ms
        // through TriggerUploadTask. This process's own copy of that broadcast reaches
        // handleTriggerUpload, which returns at once while upload stays disabled here.
        if (!UserStrategy.isEnableUpload()) {
            int delay = UserStrategy.getAppReportDelay();
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "startImpl | enable = false, delay = " + delay
                        + "ms call trigger upload");
            if(serviceHandler != null) {
                serviceHandler.postDelayed(new TriggerUploadTask(this), delay);
            }
        }
    }

    /**
     * Precondition: startImpl has run, because environmentCollect and crashDataManager are only
     * assigned there. Called by the collectors and, through MSG_EXCEPTION, for caught exceptions.
     */
    @Override
    public void onCrash(CrashInfo crash) {
        if (stopped) {
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "onCrash | stopped = true, return");
            return;
        }

        if (crash == null) {
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "onCrash | crash is null--->return!");
            return;
        }

        // A type 1 crash has its catch event reported before the environment fill and the store;
        // other types report afterwards. So for type 1 the event goes out even if those steps
        // throw.
        if (crash.type == 1) {
            reportCrashCatched(crash);
        }
        environmentCollect.fillBasicCrashInfo(crash);
        crashDataManager.addCrash(crash);
        if (crash.type != 1) {
            reportCrashCatched(crash);
        }
        // Upload starts right away unless the strategy is collect-only. The crash is still
        // broadcast and routed even when no upload happens.
        if (crashUploader != null && !UserStrategy.isCollectNotUpload())
            crashUploader.triggerUpload(false);
        dispatchCrash(crash);
    }

    /**
     * Broadcasts the crash to the app's processes first, then hands it to the handler
     * CrashHandlerRouter picks for it.
     */
    private void dispatchCrash(CrashInfo crash) {
        sendCrashInfo(crash);
        CrashHandlerRouter.getHandler(crash).dispatchCrash(context, crash);
    }

    /**
     * Wraps a caught exception as a type 4 CrashInfo stamped with the calling thread's id and
     * name. It then posts it as MSG_EXCEPTION, so storing and uploading happen on the handler
     * thread rather than the caller's. A null exception, or a disabled exception monitor, does
     * nothing.
     */
    public void reportCatchedException(Throwable ex) {
        if (!UserStrategy.isEnableExceptionMonitor()) {
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "exception monitor is clsoed!");
            return;
        }

        if (stopped) {
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "postCatchedException | stopped = true, return");
            return;
        }

        if (ex != null) {
            String msg = ex.getMessage();
            String stackMsg = Log.getStackTraceString(ex);
            if (!TextUtils.isEmpty(stackMsg)) {
                // 将堆栈中的':'替换为空格
                stackMsg = stackMsg.replace(':', ' ');
            }

            if (Logging.isDebugable())
                Logging.e("CrashHandler", "postCatchedException | msg = " + msg + "\nerrormsg = " + stackMsg);

            long threadId = Thread.currentThread().getId();
            String threadName = Thread.currentThread().getName();
            CrashInfo crash = new CrashInfo(4, stackMsg, msg, threadId, threadName);
            crash.exname = ex.getClass().getName();
            sendException(crash);
        }
    }

    /* package */void dispatchMessage(Message msg) {
        if (msg == null)
            return;

        // Unknown codes are ignored; MSG_FLUSH also flushes BugNotifier after the forced upload.
        switch (msg.what) {
            case MSG_INIT:
                startImpl();
                break;

            case MSG_HEARTBEAT:
                sendHeartbeat();
                break;

            case MSG_RECEIVE_CRASH:
                handleReceiveCrash(msg);
                break;

            case MSG_TRIGGER_UPLOAD:
                handleTriggerUpload();
                break;

            case MSG_STOP:
                handleStop();
                break;

            case MSG_CRASH_LIST:
                sendCrashList();
                break;

            case MSG_FLUSH:
                handleFlush();
                BugNotifier.flush(context);
                break;

            case MSG_EXCEPTION:
                handleException(msg);
                break;

            case MSG_UPDATE_UID:
                handleUpdateUid(msg);
                break;
        }
    }

    /**
     * The intent is limited to this app's package, so every process with a registered receiver,
     * this one included, turns it into MSG_TRIGGER_UPLOAD.
     */
    public void sendTriggerUploadBroadcast() {
        if (stopped) {
            Logging.d("CrashHandler", "triggerUpload | stopped = true, return");
            return;
        }

        try {
            Intent intent = new Intent(getActionName(".action_trigger_upload_change"));
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            Logging.d("CrashHandler", "triggerUpload | send trigger upload broadcast");
        } catch (Throwable e) {
            if (Logging.isDebugable())
                Logging.e("CrashHandler", "triggerUpload error", e);
        }
    }

    /**
     * The uploader exists only between startImpl and handleStop, so heartbeats end after stop.
     * With upload disabled, one heartbeat is still sent but no next one is scheduled.
     */
    private void sendHeartbeat() {
        if (crashUploader == null)
            return;

        if (UserStrategy.isEnableUpload()) {
            if(crashDataManager != null) {
                crashDataManager.checkCache();
            }

            // 保存上次发送心跳的时间
            cacheStore.putLong("last_heartbeat_time", System.currentTimeMillis());
            // nextInt(30) yields 0 to 29, giving 45 to 74 minutes; for example 10 gives 55 × 60 ×
            // 1000 = 3,300,000 ms. The time saved just above lets initHeartbeat on the next start
            // decide how soon to send.
            int interval = 45 + (new Random(System.currentTimeMillis()).nextInt(30));
            interval = interval * 60 * 1000;
            scheduleHeartbeat(interval);
        }
        Logging.d("CrashHandler", "sendHeartbeat | send heartbeat and set next heartbeat");
        crashUploader.sendHeartbeat(environmentCollect.makeHeartbeat());
    }

    /**
     * A negative delay falls back to 60 minutes. Zero is kept, and since sendMessage delays only
     * positive values, the heartbeat is then queued immediately.
     */
    private void scheduleHeartbeat(int delayTime) {
        Logging.d("CrashHandler", "sendHeartbeatMsg | delayTime = " + (delayTime / (1000 * 60)) + "m");
        sendMessageDelayed(MSG_HEARTBEAT, delayTime < 0 ? 1000 * 60 * 60 : delayTime);   // 默认为60分钟
    }

    private void sendMessageDelayed(int msgType, int delayTime) {
        sendMessage(msgType, delayTime, null);
    }

    /**
     * A positive delay first removes every queued message with the same code, so a new delayed
     * heartbeat replaces the pending one instead of stacking. A delay of zero or less sends at
     * once and removes nothing. Messages are dropped after stop or before init has created the
     * handler.
     */
    final void sendMessage(int msgType, int delayTime, Object obj) {
        if(stopped) {
            Logging.d("CrashHandler", "sendMsg | stopped = true, return");
            return;
        }

        if(serviceHandler == null) {
            Logging.d("CrashHandler", "sendMsg | serviceHandler == null");
            return;
        }

        Message msg = serviceHandler.obtainMessage();
        msg.what = msgType;
        if(obj != null) {
            msg.obj = obj;
        }
        if (delayTime > 0) {
            serviceHandler.removeMessages(msgType);
            serviceHandler.sendMessageDelayed(msg, delayTime);
        } else {
            serviceHandler.sendMessage(msg);
        }
    }

    /**
     * 判断最后一次发送心跳包时间是否超过了60分钟，
     * 如果超过了60分钟就尽快发送一个心跳包，否则设置心跳包发送周期为45到75分钟之间
     */
    private void initHeartbeat() {
        Logging.d("CrashHandler", "initHeartbeat");
        // Only a gap in (0, 1 hour] gets the normal 45 to 74 minute delay; for example, a
        // heartbeat 30 minutes ago. A missing record (0, so the gap is the whole epoch time) or a
        // clock set back (gap ≤ 0) takes the else branch, which waits ten times the app report
        // delay; 3,000 ms becomes 30,000 ms.
        if (UserStrategy.isEnableUpload()) {
            long lastHeartbeatTime = cacheStore.getLong("last_heartbeat_time", 0L);
            long now = System.currentTimeMillis();
            long interval = now - lastHeartbeatTime;
            if (interval > 0 && interval <= 3600000L) {
                Logging.d("CrashHandler", "initHeartbeat | inteval <= ONE_HOUR");
                int delayTime = 45 + (new Random(System.currentTimeMillis()).nextInt(30));
                delayTime = delayTime * 60 * 1000;
                scheduleHeartbeat(delayTime);
            } else {
                Logging.d("CrashHandler", "initHeartbeat | inteval > ONE_HOUR, report now");
                int appReportDelay = UserStrategy.getAppReportDelay() * 10;
                scheduleHeartbeat(appReportDelay);
            }
        } else
            Logging.d("CrashHandler", "initHeartbeat | UserStrategy.isEnableUpload = false");
    }

    /**
     * 注册接收crash相关广播的receiver
     */
    private void registerCrashReceiver() {
        // A failed registration leaves crashReceiver null, so a later removeCrashReceiver skips
        // unregistering.
        if (crashReceiver == null) {
            Logging.d("CrashHandler", "registerCrashReceiver");
            try {
                crashReceiver = new CrashActionReceiver(this);

                IntentFilter filter = new IntentFilter();
                filter.addAction(getActionName(".action_new_crash"));
                filter.addAction(getActionName(".action_uid_change"));
                filter.addAction(getActionName(".action_trigger_upload_change"));
                filter.addAction(getActionName(".action_get_crash_list"));
                filter.addAction(getActionName(".action_flush_crashlog"));

                // From API 33 the receiver is registered as not exported, so apps other than this
                // one cannot deliver these actions to it.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(crashReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(crashReceiver, filter);
                }
            } catch (Exception e) {
                crashReceiver = null;
                if (Logging.isDebugable())
                    Logging.e("CrashHandler", "registerCrashReceiver error", e);
            }
        } else {
            Logging.d("CrashHandler", "registerNewCrashReceiver | has register");
        }
    }

    private void removeCrashReceiver() {
        if (crashReceiver == null) {
            Logging.d("CrashHandler", "removeCrashReceiver | has removed");
            return;
        }

        try {
            // If unregistering throws, crashReceiver is kept and a later call tries again.
            context.unregisterReceiver(crashReceiver);
            crashReceiver = null;
        } catch (Exception e) {
            if (Logging.isDebugable())
                Logging.e("CrashHandler", "removeCrashReceiver error", e);
        }
        Logging.d("CrashHandler", "removeCrashReceiver finished");
    }

    /**
     * The intent carries this pid, the type, stack, time since start and uid. CrashActionReceiver
     * forwards the whole intent, and handleReceiveCrash only checks that it is non-null before
     * triggering an upload.
     */
    private void sendCrashInfo(CrashInfo crashInfo) {
        Logging.d("CrashHandler", "sendCrashInfo");
        if (crashInfo == null)
            return;

        try {
            Intent intent = new Intent(getActionName(".action_new_crash"));
            intent.putExtra("extra_pid", android.os.Process.myPid());
            intent.putExtra("extra_type", crashInfo.type);
            intent.putExtra("extra_stack", crashInfo.crashStack);
            intent.putExtra("millis_since_start", crashInfo.millisSinceStart);
            intent.putExtra("extra_uid", crashInfo.uid);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            if (Logging.isDebugable())
                Logging.e("CrashHandler", "sendCrashInfo error", e);
        }
    }

    /**
     * Every process with upload enabled that hears of a new crash, including the one that caught
     * it, queues an immediate MSG_TRIGGER_UPLOAD.
     */
    private void handleReceiveCrash(Message msg) {
        if (!UserStrategy.isEnableUpload()) {
            Logging.d("CrashHandler", "handleReceiveCrash | isEnableUpload = false");
            return;
        }

        if (msg == null || msg.obj == null) {
            Logging.d("CrashHandler", "handleReceiveCrash | msg is invalid");
            return;
        }

        try {
            new Random(System.currentTimeMillis());
            Logging.d("CrashHandler", "handleReceiveCrash | delaytime = 0");
            sendMessageDelayed(MSG_TRIGGER_UPLOAD, 0);
        } catch (Exception e) {
            if (Logging.isDebugable())
                Logging.e("CrashHandler", "handleReceiveCrash error", e);
        }

    }

    /**
     * The cache check runs before the collect-only test, so a collect-only process still checks
     * its cache but never uploads from here.
     */
    private void handleTriggerUpload() {
        if (!UserStrategy.isEnableUpload()) {
            return;
        }

        if (stopped) {
            Logging.d("CrashHandler", "handleTriggerUpload | stopped = true, return");
            return;
        }

        if(crashDataManager != null) {
            crashDataManager.checkCache();
            Logging.d("CrashHandler", "handleTriggerUpload | crashDataManager.checkCache");
        }

        if(UserStrategy.isCollectNotUpload()) {
            Logging.d("CrashHandler", "handleTriggerUpload | UserStrategy.isCollectNotUpload = true--->return");
            return;
        }

        if(crashUploader != null) {
            crashUploader.triggerUpload(false);
            Logging.d("CrashHandler", "handleTriggerUpload | crashUpload.triggerUpload");
        }
    }

    /**
     * Only queues MSG_STOP, so messages already queued run first; stopped turns true only when
     * handleStop runs on the handler thread.
     */
    public void stop() {
        sendMessageDelayed(MSG_STOP, 0);
    }

    /**
     * Sets stopped first so sendMessage queues nothing further, then unregisters the receiver,
     * destroys the uploader and stops each collector that was started. The handler thread itself
     * is not quit here.
     */
    private void handleStop() {
        Logging.d("CrashHandler", "handleStop");
        stopped = true;
        removeCrashReceiver();
        if (crashUploader != null) {
            crashUploader.destroy();
            crashUploader = null;
        }

        if(javaCrashCollector != null) {
            javaCrashCollector.stop();
        }

        if(nativeCrashCollector != null) {
            nativeCrashCollector.stop();
        }

        if(anrCollector != null) {
            anrCollector.stop();
        }
    }

    /* package */String getActionName(String action) {
        // The package-name prefix scopes each action to this app; ".action_new_crash" becomes the
        // package name followed by that suffix. Without a context, the bare suffix is used.
        if (context != null)
            return context.getPackageName() + action;
        else
            return action;
    }

    /**
     * post uid更改消息
     */
    public void setUid(String uid) {
        // Empty or unchanged uids are ignored. A new uid is applied, saved under "uid" when the
        // cache exists, and broadcast with this pid. Other processes then update through
        // handleUpdateUid, while this process's receiver drops its own copy.
        if(Logging.isDebugable()) {
            Logging.d("CrashHandler", "setUid | uid = " + uid);
        }

        if (StringUtils.isEmpty(uid))
            return;

        // 判断和上一次是否一致
        if(StringUtils.equals(uid, UserStrategy.getUid())) {
            if(Logging.isDebugable()) {
                Logging.d("CrashHandler", "setUid | uid = lastUid");
            }
            return;
        }

        UserStrategy.setUid(uid);
        BugNotifier.setUid(this.context, uid);

        // 保存uid
        CacheStore cache = CacheStore.getInstance();
        if(cache != null) {
            cache.putString("uid", uid);

            if(Logging.isDebugable()) {
                Logging.d("CrashHandler", "setUid | cache uid " + uid);
            }
        }

        try {
            Intent intent = new Intent(getActionName(".action_uid_change"));
            intent.putExtra("extra_uid", uid);
            intent.putExtra("extra_pid", android.os.Process.myPid());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            if(Logging.isDebugable()) {
                Logging.d("CrashHandler", "setUid | send new uid broadcast");
            }
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.e("CrashHandler", "setUid error", e);
            }
        }
    }

    /**
     * Sends "event_crash_catched" to BugNotifier with the type as text, adding the id only when
     * one is set.
     */
    private void reportCrashCatched(CrashInfo crashInfo) {
        HashMap<String, String> details = new HashMap<String, String>();
        details.put("crash_type", "" + crashInfo.type);
        if (crashInfo.id != null) {
            details.put("crash_id", crashInfo.id);
        }
        BugNotifier.onEvent(context, "event_crash_catched", details);
    }

    /**
     * 发送获取crashlist的广播
     */
    public void requestCrashList() {
        // Each receiving process turns this into MSG_CRASH_LIST and replies from sendCrashList
        // with its own ".action_crash_list" broadcast, an action this controller's receiver does
        // not register.
        try {
            Intent intent = new Intent(getActionName(".action_get_crash_list"));
            intent.putExtra("extra_pid", android.os.Process.myPid());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            if (Logging.isDebugable())
                Logging.e("CrashHandler", "sendCrashInfo error", e);
        }
    }

    private void sendCrashList() {
        try {
            // 将所有crashinfo重新放入广播中发出去
            if (crashDataManager != null && UserStrategy.isEnableUpload()) {
                List<CrashEntity> list = crashDataManager.getAllCrashs();
                Intent i = new Intent(getActionName(".action_crash_list"));
                Bundle bundle = new Bundle();

                if (list != null && !list.isEmpty()) {
                    ArrayList<CrashEntity> arrayCrashList = new ArrayList<CrashEntity>();
                    CrashInfo info = null;

                    for (CrashEntity entity : list) {
                        info = CrashInfo.fromJson(entity.crashinfo);
                        if (info != null) {
                            info.threadsInfos = null;
                            info.systemLogCat = null;
                            info.crashSetups = null;
                            info.opLogs = null;
                            entity.crashinfo = info.toJson();

                            arrayCrashList.add(entity);
                        }
                    }
                    bundle.putParcelableArrayList("extra_crash_list", arrayCrashList);
                } else {
                    if(Logging.isDebugable())
                        Logging.d("CrashHandler", "sentCrashList |  crashlist is null");
                }
                i.putExtras(bundle);
                i.setPackage(context.getPackageName());
                context.sendBroadcast(i);
                if(Logging.isDebugable())
                    Logging.d("CrashHandler", "sentCrashList | send crashlist broadcast success");
            }
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.e("CrashHandler", "sentCrashList error", e);
            }
        }
    }

    /**
     * 发送flush crash log的广播
     */
    public void flush() {
        // Each receiving process runs handleFlush and then BugNotifier.flush on its handler
        // thread.
        if (stopped) {
            if(Logging.isDebugable())
                Logging.d("CrashHandler", "flush | stopped = true, return");
            return;
        }

        try {
            Intent intent = new Intent(getActionName(".action_flush_crashlog"));
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "flush | send 'flush crash log' broadcast");
        } catch (Throwable e) {
            if (Logging.isDebugable())
                Logging.e("CrashHandler", "flush error", e);
        }
    }

    /**
     * Unlike handleTriggerUpload, there is no collect-only check here, and true is passed to
     * triggerUpload.
     */
    private void handleFlush() {
        if(!UserStrategy.isEnableUpload())
            return;

        if(stopped) {
            if (Logging.isDebugable())
                Logging.d("CrashHandler", "handleFlush | stopped = true, return");
            return;
        }

        if(crashDataManager != null) {
            crashDataManager.checkCache();
            if(Logging.isDebugable()) {
                Logging.d("CrashHandler", "handleFlush | crashDataManager.checkCache");
            }
        }

        if(crashUploader != null) {
            crashUploader.triggerUpload(true);
            if (Logging.isDebugable()) {
                Logging.d("CrashHandler", "handleFlush | call crashUpload.triggerUpload");
            }
        }
    }

    /**
     * Posts directly rather than through sendMessage, so the stopped test happens in onCrash when
     * the message runs.
     */
    private void sendException(CrashInfo info) {
        if (info == null)
            return;

        if (serviceHandler == null) {
            if (Logging.isDebugable()) {
                Logging.i("CrashHandler", "sendException | serviceHandler == null");
            }
            return;
        }

        Message msg = serviceHandler.obtainMessage();
        msg.what = MSG_EXCEPTION;
        msg.obj = info;
        serviceHandler.sendMessage(msg);
    }

    /**
     * Only a CrashInfo payload is handled; any throwable from onCrash is swallowed, so the handler
     * thread keeps processing messages.
     */
    private void handleException(Message msg) {
        try {
            if (msg != null && msg.obj != null && (msg.obj instanceof CrashInfo)) {
                CrashInfo info = (CrashInfo) msg.obj;
                onCrash(info);
            }
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.d("CrashHandler", "handleException | serviceHandler == null");
            }
        }
    }

    /**
     * Repeats setUid's update without rebroadcasting, so a uid change travels one hop and cannot
     * bounce between processes.
     */
    private void handleUpdateUid(Message msg) {
        try {
            if (msg != null && msg.obj != null && (msg.obj instanceof String)) {
                String uid = (String) msg.obj;
                if(Logging.isDebugable()) {
                    Logging.d("CrashHandler", "handleUpdateUid | uid = " + uid);
                }

                // An empty uid, or one equal to the current uid, changes nothing.
                if (!StringUtils.isEmpty(uid)
                        && !StringUtils.equals(uid, UserStrategy.getUid())) {
                    // 保存uid
                    UserStrategy.setUid(uid);
                    BugNotifier.setUid(this.context, uid);
                    CacheStore cache = CacheStore.getInstance();
                    if(cache != null) {
                        cache.putString("uid", uid);

                        if(Logging.isDebugable()) {
                            Logging.d("CrashHandler", "handleUpdateUid | cache uid " + uid);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.d("CrashHandler", "handleUpdateUid | serviceHandler == null");
            }
        }
    }
}
