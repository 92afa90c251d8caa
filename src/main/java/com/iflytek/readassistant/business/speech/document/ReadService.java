/*
 * Service that keeps the reading notification in the foreground and handles the notification's
 * play/pause, next and finish actions. Each start command records statistics, forwards the action
 * to the shared DocumentBroadcastController, and then always rebuilds the notification through
 * startForeground. While the service is alive it listens on the READ event channel: resume, pause
 * and skip events redraw the notification, and a finish event stops the service.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.speech.document.event.ReadFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadResumeEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadSkipEvent;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.constant.ArticleAction;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;

public class ReadService extends Service {

    private final String TAG = "ReadService";
    private DocumentBroadcastController controller = DocumentBroadcastController.getInstance();

    private ReadNotificationBuilder notificationBuilder = NotificationHolder.instance;
    /**
     * Derived from the constant TAG, so every startForeground call reuses one id and replaces the
     * same notification.
     */
    private final int notificationId = TAG.hashCode();

    @Override
    public void onCreate() {
        // Registration here is paired with unregistration in onDestroy, so the destroyed service
        // receives no further READ events.
        EventBusRegistry.register(this, EventChannel.READ);
        UMengStatsHelper.getInstance();
        UMengStatsHelper.recordEvent(this, "broadcastNotification_onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips action handling but still refreshes the notification below.
        if (intent != null) {
            String action = intent.getAction();
            if ("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_OR_PAUSE".equals(action)) {
                DataStatisticsHelper.recordActive(ArticleAction.notifybar_play_pause);
                // Statistics are recorded before the toggle, so they describe the tap by the state
                // beforehand: playing counts as a pause click, and paused or idle counts as a play
                // click.
                if (!controller.isIdle()) {
                    if (controller.isPlaying()) {
                        UMengStatsHelper.getInstance();
                        UMengStatsHelper.recordEvent(this, "broadcastNotification_pause_click");
                    } else {
                        UMengStatsHelper.getInstance();
                        UMengStatsHelper.recordEvent(this, "broadcastNotification_play_click");
                    }
                } else{
                    UMengStatsHelper.getInstance();
                    UMengStatsHelper.recordEvent(this, "broadcastNotification_play_click");
                }
                controller.handlePlayOrPause();
            } else if ("com.iflytek.fastlisten.business.speech.media.ACTION_PLAY_NEXT".equals(action)) {
                DataStatisticsHelper.recordActive(ArticleAction.notifybar_next);
                UMengStatsHelper.getInstance();
                UMengStatsHelper.recordEvent(this, "broadcastNotification_next_click");
                // The tap is counted even when there is no next item, in which case nothing is
                // played.
                if (controller.hasNext()) {
                    controller.playNext();
                }
            } else if ("com.iflytek.fastlisten.business.speech.media.ACTION_FINISH".equals(action)) {
                DataStatisticsHelper.recordActive(ArticleAction.notifybar_finish);
                UMengStatsHelper.getInstance();
                UMengStatsHelper.recordEvent(this, "broadcastNotification_close_click");
                controller.stopPlayback();
            }
        }
        updateNotification();
        // START_NOT_STICKY means that if the system kills the service, it is not recreated until a
        // new start command arrives.
        return START_NOT_STICKY;
    }

    public void onEventMainThread(EventBaseParam param) {
        // Stopping the service on a finish event also removes its foreground notification.
        if (param instanceof ReadResumeEvent) {
            updateNotification();
        } else if (param instanceof ReadPauseEvent) {
            updateNotification();
        } else if (param instanceof ReadFinishEvent) {
            // 播放结束 Notification消失
            stopSelf();
        } else if (param instanceof ReadSkipEvent) {
            updateNotification();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        EventBusRegistry.unregister(this, EventChannel.READ);
    }

    // === Notification相关 ===

    private void updateNotification() {
        Logger.debug(TAG, "updateNotification()");
        try {
            // Calling startForeground on every update re-posts the notification with whatever
            // buildNotification returns now. Any exception is logged and swallowed, so a
            // notification failure does not abort the command.
            startForeground(notificationId, notificationBuilder.buildNotification());
        } catch (Exception e) {
            Logger.error(TAG, "updateNotification()", e);
        }
    }
}
