/*
 * Singleton holding two startup steps: init, on the main thread, touches OfflineSpeakerManager and
 * logs how many offline speakers it holds, and loadLate, on a loading thread, makes sure the
 * offline resource directory exists.
 */
package com.iflytek.readassistant.business.resource;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ui.offline.data.OfflinePaths;
import com.iflytek.readassistant.ui.offline.data.OfflineSpeakerManager;

import java.io.File;

/**
 * 本地资源管理：离线发音人列表与离线资源目录
 */
public final class ResourceManager {

    private static final String TAG = "ResourceManager";

    private static volatile ResourceManager instance;

    private ResourceManager() {
    }

    /**
     * Uses double-checked locking on the class, and the volatile field lets threads that skip the
     * lock see a fully built instance.
     */
    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动时（主线程）：填充离线发音人列表，之后OfflineSpeakerManager.getSpeakers才有内容
     */
    public final void init() {
        OfflineSpeakerManager.getInstance();
        Logger.debug(TAG, "init()| offline speakers = " + OfflineSpeakerManager.getSpeakers().size());
    }

    /**
     * 延迟加载（加载线程）：准备离线资源目录，供下载的资源解压
     */
    public final void loadLate() {
        File dir = new File(OfflinePaths.getResourceDir());
        // mkdirs runs only when the path is not already a directory. If it fails, a warning is
        // logged and nothing is thrown.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.warn(TAG, "loadLate()| cannot create " + dir);
        }
    }
}
