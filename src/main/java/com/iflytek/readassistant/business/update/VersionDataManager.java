/*
 * Single shared entry point for the app-update flow. checkVersion starts a VersionRequest whose
 * VersionResultListener caches results in versionInfos, clears the requesting flag and posts a
 * VersionEvent on the VERSION channel. getVersionInfo reads that cache, and downloadUpdate hands
 * an address to VersionDownloadHandler. At construction a previously saved auto result is restored
 * from settings, but only if it names a newer build than the one running. The package-visible
 * fields are shared with VersionResultListener and SaveAutoVersionTask, which mutate them
 * directly.
 */
package com.iflytek.readassistant.business.update;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.settings.Settings;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.VersionInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 版本数据管理类
 * 针对网络请求的封装，以及数据缓存、下载等数据类的控制
 */

public final class VersionDataManager {

    /**
     * Stored so each request and the download handler can be created with it.
     */
    private Context context;

    /**
     * 设置相关封装
     */
    Settings settings;

    /**
     * 缓存的结果信息
     */
    ConcurrentHashMap<UpdateMode,VersionInfo> versionInfos;

    /**
     * 是否请求中
     */
    AtomicBoolean requesting;

    /**
     * 版本下载管理类
     */
    private VersionDownloadHandler downloadHandler;

    /**
     * 单例
     */
    private static VersionDataManager instance = null;

    /**
     * 获取manager
     * @param context Context
     * @return VersionDataManager
     */
    public static VersionDataManager getInstance(Context context) {
        // Lazily creates the single instance; the context passed on the first call is the one kept
        // for all later calls.
        if(instance == null) {
            synchronized (VersionDataManager.class) {
                if (instance == null) {
                    instance = new VersionDataManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * 私有构造
     * @param context Context
     */
    private VersionDataManager(Context context) {
        this.context = context;
        // The same "FLYSETTING" store is also used by UserIndexDataManager, so key names must stay
        // distinct.
        settings = SettingsStore.getSettings("FLYSETTING");
        this.versionInfos = new ConcurrentHashMap<>();
        requesting = new AtomicBoolean(false);
        // 恢复保存的自动更新信息
        if (settings != null && versionInfos != null) {
            // Json->自动版本信息
            // 如果本地的自动版本号小于等于当前版本号，删除此版本信息，否则恢复
            String autoJson = settings.getString("AUTO_UPDATECACHE");
            // Nothing is restored when no auto result was saved.
            if (!TextUtils.isEmpty(autoJson)) {
                VersionInfo info = new VersionInfo(autoJson);
                // Only the third dot-separated part is compared: running "2.1.35" against a cached
                // "2.1.36" gives 35 < 36 and restores the entry, while a cached "2.1.35" gives 35
                // >= 35 and removes it.
                if (parseVersionCode(NetworkUtils.getVersionName()) >= parseVersionCode(info.getUpdateVersion())) {
                    // Writing null over the key discards the stale cached result so it is not read
                    // again next start.
                    settings.putString("AUTO_UPDATECACHE", null);
                } else {
                    versionInfos.put(UpdateMode.auto,info);
                }
            }
        }

        downloadHandler = new VersionDownloadHandler(this.context);
    }

    public final void checkVersion(UpdateMode checkType) {

        if(Logger.isDebugEnabled()) {
            Logger.debug("VersionDataManager", "checkVersion checkType = " + checkType.toString());
        }

        // A second check while one is in flight is not queued; subscribers receive a "100002"
        // event tagged with the requested type instead.
        if(requesting.get()){
            Logger.debug("VersionDataManager", "requestVersionUpdate last request is running");
            VersionEvent status = new VersionEvent("100002", "request is running");
            status.setCheckType(checkType);
            EventBusRegistry.getEventBus(EventChannel.VERSION)
                    .post(status);
            return;
        }

        // The listener remembers checkType so the eventual result is cached and reported under the
        // mode that asked for it.
        VersionRequest request = new VersionRequest(context, new VersionResultListener(this,checkType));
        request.requestVersionUpdate(checkType);
        // The flag stays set until VersionResultListener clears it in onVersionInfo or
        // onUpdateError.
        requesting.set(true);
    }

    /**
     * 获取结果信息
     * @param checkType UpdateMode
     * @return VersionInfo
     */
    public final VersionInfo getVersionInfo(UpdateMode checkType) {
        // A null type is treated as auto, matching the default used by VersionRequest and
        // VersionResultListener.
        UpdateMode type = checkType != null ? checkType : UpdateMode.auto;
        VersionInfo result = null;
        if(versionInfos != null && versionInfos.containsKey(type)) {
            result = versionInfos.get(type);
        }
        return result;
    }

    /**
     * 下载更新
     * @param downloadUrl String
     */
    public final void downloadUpdate(String downloadUrl) {
        if(downloadHandler != null) {
            downloadHandler.startDownload(downloadUrl);
        }
    }

    /**
     * 转换版本
     * @param version String
     * @return int
     */
    private static int parseVersionCode(String version) {
        // Returns 0 for empty input, for fewer than three segments (e.g. "1.2"), or when the third
        // segment is not an integer (e.g. "2.1.35-beta" throws and is caught), so such versions
        // compare as the lowest.
        int versionCode = 0;
        try {
            if (!TextUtils.isEmpty(version)) {
                String[] versionArray = version.split("\\.");
                if (versionArray != null && versionArray.length > 2) {
                    versionCode = Integer.parseInt(versionArray[2]);
                }
            }
        } catch (Exception e) {
            Logger.warn("VersionDataManager", "", e);
        }

        return versionCode;
    }
}
