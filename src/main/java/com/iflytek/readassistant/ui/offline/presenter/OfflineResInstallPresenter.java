/*
 * Connects the offline install manager to an OfflineVoiceView. The constructor subscribes to the
 * OFFLINE_RES channel, and detachView unsubscribes. installSpeaker clears a per-speaker flag and
 * asks the manager to install. Install and download events come back through onEventMainThread,
 * which maps each status to one view callback and, for some statuses, a toast. When an install
 * finishes, the flag decides whether the speaker becomes the recent speaker.
 */
package com.iflytek.readassistant.ui.offline.presenter;

import com.iflytek.common.core.util.Logging;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.ui.offline.install.OfflineResInstallManager;
import com.iflytek.readassistant.ui.offline.install.event.OfflineResErrorEvent;
import com.iflytek.readassistant.ui.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.ui.offline.install.event.OfflineResEventType;
import com.iflytek.readassistant.ui.offline.ui.OfflineVoiceView;

import java.util.HashMap;

public final class OfflineResInstallPresenter extends BasePresenter<OfflineVoiceView> {

	/**
	 * Keyed by speaker id and read only on INSTALL_DONE. A missing entry counts the same as false.
	 */
	private HashMap<String, Boolean>  installingStates = new HashMap<String, Boolean>(); // 按发音人id记录的安装标记

    private OfflineResInstallManager resourceManager;

    public OfflineResInstallPresenter() {

        // This is the shared manager singleton. Install requests go to it, and download tasks are
        // looked up in it.
        resourceManager = OfflineResInstallManager.getInstance();

        // Subscribing here means events can arrive as soon as the presenter exists, even before a
        // view is attached.
        EventBusRegistry.registerIfAbsent(this, EventChannel.OFFLINE_RES);
    }

    /**
     * 安装某个角色的资源文件
     */
    public final void installSpeaker(SpeakerInfo info) {
        // A null speaker stops here. No flag is stored and no install starts.
        if (null == info) {
            Logging.debug("OfflineResInstallPresenter", "installResource()| param is null");
            return;
        }
        String speakerId = info.getSpeakerId();
        // Overwrites any earlier flag for this id before the install starts.
        installingStates.put(speakerId, false);
        resourceManager.install(info);
    }

    public final DownloadInfo getDownloadInfo(SpeakerInfo info) {
        // OfflineStatusProvider uses this lookup to work out the download state of each row.
        return resourceManager.getDownloadItem(info);
    }

    /**
     * Every view call is guarded because the view can be null. OfflineVoiceListActivity attaches
     * null in onDestroy while this presenter stays subscribed. Statuses that are not listed fall
     * to default and are ignored.
     */
    public final void onEventMainThread(OfflineResEvent event) {
        SpeakerInfo speaker = event.getSpeaker();
        switch (event.getStatus()) {
        case OfflineResEventType.FETCHING_URL:
            if (null != this.view) {
                this.view.showError("正在获取资源地址");
            }
            break;
        case OfflineResEventType.PREPARING:
            if (null != this.view) {
                this.view.onSpeakerPreparing(speaker);
            }
            break;
        case OfflineResEventType.DOWNLOADING:
            if (null != this.view) {
                this.view.onSpeakerDownloading(speaker);
            }
            break;
        case OfflineResEventType.DOWNLOAD_DONE:
            if (null != this.view) {
                this.view.onSpeakerDownloadDone(speaker);
            }
            break;
        case OfflineResEventType.DOWNLOAD_CANCELED:
            if (null != this.view) {
                this.view.onSpeakerDownloadCanceled(speaker);
            }
            break;
        case OfflineResEventType.REMOVED:
            if (null != this.view) {
                this.view.onSpeakerRemoved(speaker);
            }
            // The toast is shown even when no view is attached.
            showToast("离线资源下载任务已移除");
            break;
        case OfflineResEventType.DOWNLOAD_STOPPED:
            if (null != this.view) {
                this.view.onSpeakerDownloadStopped(speaker);
            }
            showToast("离线资源下载任务已停止");
            break;
        case OfflineResEventType.SPEAKER_STOPPED:
            if (null != this.view) {
                this.view.onSpeakerStopped(speaker);
            }
            break;
        case OfflineResEventType.INSTALLING:
            if (null != this.view) {
                this.view.onSpeakerInstalling(speaker);
            }
            if (null != this.view) {
                this.view.showError("正在安装...");
            }
            break;
        case OfflineResEventType.INSTALL_DONE:
            // The speaker becomes the recent speaker only when its id maps to true. A missing
            // entry, or the false stored by installSpeaker, leaves the recent speaker unchanged.
            Boolean isInstalling = installingStates.get(speaker.getSpeakerId());
            if (isInstalling != null && isInstalling) {
                SpeakerCache.getInstance().setRecentSpeaker(speaker);
            }
            if (null != this.view) {
                // Hides the loading state before reporting that the engine is installed.
                this.view.hideLoading();
                this.view.onEngineInstalled();
            }
            showToast("引擎安装成功");

            break;
        case OfflineResEventType.INSTALL_FAILED:

            // Only OfflineResErrorEvent carries the code and description. Any other event with
            // this status is only logged, with no toast and no view call.
            if (event instanceof OfflineResErrorEvent) {
                OfflineResErrorEvent errorEvent = (OfflineResErrorEvent) event;

                // 显示错误信息
                String errorCode = errorEvent.getErrorCode();
                String errorDesc = errorEvent.getErrorDesc();

                Logging.debug("OfflineResInstallPresenter", "onError()| speakerInfo= " + speaker + " errorCode= " + errorCode
                        + " errorDesc= " + errorDesc);
                
                showToast("引擎安装失败，请稍后重试");

                if (null != this.view) {
                    // The raw error code goes to the view so it can choose the message it shows.
                    this.view.onSpeakerInstallFailed(speaker, errorCode);
                }
            } else {
                Logging.debug("OfflineResInstallPresenter", "onEventMainThread()| event not right");
            }

            break;
        default:
            break;
        }
    }

    @Override
    public void detachView() {
        // The base detach runs first, then the subscription made in the constructor is removed.
        super.detachView();

        // 此处解除事件订阅
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.OFFLINE_RES);
    }
}
