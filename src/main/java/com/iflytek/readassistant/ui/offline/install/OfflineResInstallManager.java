/*
 * Process-wide entry point for installing offline speaker resources: it keeps one install helper
 * per speaker id, creating it on first use, and points each helper at a shared listener that
 * republishes progress as bus events. Later calls for the same id reuse that helper, so its
 * resolved download address and in-progress flag carry over between requests.
 */
package com.iflytek.readassistant.ui.offline.install;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.install.listener.OfflineResListener;

import java.util.HashMap;

/**
 * 离线安装管理器
 */
public class OfflineResInstallManager {

    private static OfflineResInstallManager instance;

    public static OfflineResInstallManager getInstance() {
        if (instance == null) {
            synchronized (OfflineResInstallManager.class) {
                if (instance == null) {
                    instance = new OfflineResInstallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by speaker id; entries are only ever added here, so a helper and its event-bus
     * registration stay for as long as the manager holds them.
     */
    private HashMap<String, OfflineResItemInstallHelper> installers = new HashMap<>();

    private OfflineResListener listener = new InstallEventPoster(this);

    private OfflineResInstallManager() {

    }

    /**
     * 开始安装离线资源
     * @param speaker 资源
     */
    public final void install(SpeakerInfo speaker) {
        if (speaker == null) {
            Logger.error("OfflineResInstallManager", "installResource()| param is null");
            // A null speaker is reported as an error event with code -3 instead of throwing.
            listener.startInstallWithPaths(null, "-3", "param is null");
            return;
        }
        String speakerId = speaker.getSpeakerId();
        OfflineResItemInstallHelper installer = installers.get(speakerId);
        if (installer == null) {
            installer = new OfflineResItemInstallHelper();
            installers.put(speakerId, installer);
        }
        // The listener is set on every call, not only when the helper is created.
        installer.setListener(listener);
        installer.install(speaker);
    }

    /**
     * 获取下载项
     * @param extraInfo 列表项额外信息
     * @return 下载项
     */
    public final DownloadInfo getDownloadItem(SpeakerInfo extraInfo) {
        if (extraInfo == null) {
            return null;
        }
        // Returns null when no install has ever been started for this speaker id.
        OfflineResItemInstallHelper installer = installers.get(extraInfo.getSpeakerId());
        if (installer == null) {
            return null;
        }
        return installer.getDownloadItem();
    }
}
