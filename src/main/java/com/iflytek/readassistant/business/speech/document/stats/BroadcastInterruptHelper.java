/*
 * Collects statistics about playback interruptions for one playback session at a time.
 * startCollect records the starting network type, the session id and a retry flag.
 * collectInterruptInfo, for that same session, builds an IF06021 event with start and end network
 * type, background state and duration, screen state, device details and error code. It records the
 * event at once, or hands it to PingChecker so a ping outcome can be added first.
 * onAppStateChange, fed by the ActivityStack listener, keeps the background flag and start time up
 * to date, and onEventMainThread records IF06022 for read-text events of offline documents.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.app.activity.AppStateListener;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.event.ReadTextEvent;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

public class BroadcastInterruptHelper implements AppStateListener {

    private static final String TAG = "BroadcastInterruptCollectHelper";

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully
     * constructed object visible to other threads.
     */
    private static volatile BroadcastInterruptHelper instance = null;

    private String initialApn;

    private long sessionId;

    private boolean isRetry;

    private boolean inBackground;
    private long backgroundStartTime;

    private BroadcastInterruptHelper() {
        // Subscribing here means the singleton starts getting playback and app-state events, and
        // foreground changes, from the first getInstance call onward.
        EventBusRegistry.registerIfAbsent(this, EventChannel.PLAYBACK_EVENTS, EventChannel.APP_STATE_EVENTS);
        ActivityStack.getInstance().addListener(this);
    }

    public static BroadcastInterruptHelper getInstance() {
        if (instance == null) {
            synchronized (BroadcastInterruptHelper.class) {
                if (instance == null) {
                    instance = new BroadcastInterruptHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "NO_NETWORK" when disconnected, so a session that starts and ends offline counts as
     * an unchanged network in collectInterruptInfo.
     */
    private static String getNetworkType() {
        return NetworkUtils.isNetworkConnected()
                ? NetworkUtils.getNetworkType().toString() : "NO_NETWORK";
    }

    /**
     * Only ReadTextEvent is handled, and only while the current document is offline; its code
     * becomes d_error_code of IF06022.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ReadTextEvent) {
            ReadTextEvent readTextEvent = (ReadTextEvent) event;
            String errorCode = readTextEvent.getCode();
            if (OfflineResUtils.isCurrentDocOffline()) {
                DataStatisticsHelper.recordOpEventWithParams("IF06022",
                        EventExtraBuilder.create().setExtra("d_error_code", errorCode).getExtras());
            }
        }
    }


    //准备采集信息
    public final void startCollect(long id, boolean isRetrying) {
        initialApn = getNetworkType();
        this.sessionId = id;
        // True only when the controller reports retrying and the argument is false: controller
        // true with argument false gives true, while argument true always gives false.
        this.isRetry = DocumentBroadcastController.getInstance().isRetrying() && !isRetrying;
    }

    //采集中断率相关信息
    public final void collectInterruptInfo(long id, int errorCode) {
        // Reports only for the session last passed to startCollect; a stale id or error code -1024
        // produces no event.
        if (sessionId != id || -1024 == errorCode) {
            return;
        }
        Logger.info(TAG, "collectInterruptInfo() errorCode = " + errorCode);
        String endApn = getNetworkType();
        EventExtraBuilder extraBuilder = EventExtraBuilder.create();
        extraBuilder.setExtra("d_initial_apn", initialApn);
        extraBuilder.setExtra("d_end_apn", endApn);
        extraBuilder.setExtra("d_background", CommonUtils.boolToString(inBackground));
        if (inBackground) {
            // Whole seconds since the last move to the background, truncated: 12,700 ms gives
            // "12".
            extraBuilder.setExtra("d_background_time",
                    String.valueOf((int)((System.currentTimeMillis() - backgroundStartTime) / 1000)));
        }
        extraBuilder.setExtra("d_error_code", String.valueOf(errorCode));
        extraBuilder.setExtra("d_screen_on",
                CommonUtils.boolToString(NetworkUtils.isScreenOn(ReadAssistantApp.getAppContext())));
        extraBuilder.setExtra("d_manufacturer", NetworkUtils.getManufacturer());
        extraBuilder.setExtra("d_model", NetworkUtils.getModel());
        extraBuilder.setExtra("d_os_version", String.valueOf(NetworkUtils.getOsVersion()));
        extraBuilder.setExtra("d_is_retry", CommonUtils.boolToString(isRetry));
        // 如果播放失败且启动和结束网络类型相同，这时需要区分是哪里的问题
        if (errorCode != 0 && initialApn.equals(endApn) && !isRetry) {
            PingChecker.getInstance().addCallback(new PingStatCallback(this, extraBuilder));
        } else {
            DataStatisticsHelper.recordOpEventWithParams("IF06021", extraBuilder.getExtras());
        }
    }

    @Override
    public final void onAppStateChange(boolean foreground) {
        Logger.info(TAG, "onAppStateChange() foreground = " + foreground);
        // backgroundStartTime is only set on entering the background; it stays stale in the
        // foreground but is read only while inBackground is true.
        inBackground = !foreground;
        if (inBackground) {
            backgroundStartTime = System.currentTimeMillis();
        }
    }
}
