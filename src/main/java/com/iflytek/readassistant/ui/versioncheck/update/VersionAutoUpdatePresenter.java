/*
 * Process-wide presenter for background update checks, limited to one server request per day.
 * checkVersion stores the callback. Within a day of the last check that returned version info, it
 * answers from the manager's cached auto-mode info; otherwise it requests a fresh auto check,
 * whose VersionEvent comes back through handleEvent. Both paths skip a version the user chose to
 * ignore. The last check time and the ignored version are read from the FLYSETTING store at
 * construction and written back when they change, so both survive restarts.
 */
package com.iflytek.readassistant.ui.versioncheck.update;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.business.update.VersionDataManager;
import com.iflytek.readassistant.business.update.VersionEvent;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.UpdateType;
import com.iflytek.readassistant.business.update.model.VersionInfo;

/**
 * 自动版本更新Presenter
 * <p>
 * 通过checkVersion注册接收更新校验回调.
 */
public class VersionAutoUpdatePresenter extends BaseUpdatePresenter {

    /**
     * Created lazily by getInstance; the context passed on the first call is the one kept.
     */
    private static VersionAutoUpdatePresenter instance = null;
    private VersionDataManager updateManager;
    private UpdateCallback callback;

    // 上次检查最新版本的时间
    private long lastCheckTime = 0;

    /**
     * Null until a non-empty version is loaded or saved. It is compared by exact string equality,
     * so ignoring one version does not hide a later one with a different string.
     */
    private String ignoredVersion;// 保存用户点击了忽略的升级版本

    private VersionAutoUpdatePresenter(Context context) {
        super(context);

        updateManager = VersionDataManager.getInstance(getContext());

        loadLastCheckTime();
        loadIgnoredVersion();
    }

    public static VersionAutoUpdatePresenter getInstance(Context context) {
        if (null == instance) {
            synchronized (VersionAutoUpdatePresenter.class) {
                if (null == instance) {
                    instance = new VersionAutoUpdatePresenter(context);
                }
            }
        }

        return instance;
    }

    /**
     * 注册监听器并检查版本更新
     *
     * @param callback 更新回调
     */
    public final void checkVersion(UpdateCallback callback) {
        this.callback = callback;

        // 检查间隔时间为一天
        long ONE_DAY = 24 * 60 * 60 * 1000;
        // Example: a last check at t and now t + 3,600,000 ms (one hour) gives 3,600,000 <
        // 86,400,000, so no request is made and cached info is used.
        if (System.currentTimeMillis() - lastCheckTime < ONE_DAY) {
            Logger.info(getTag(), "checkVersion not get. interval < ONE_DAY");
            if (updateManager != null) {
                // Nothing is reported when the manager has no cached auto-mode info, though the
                // callback has already been replaced.
                VersionInfo versionInfo = updateManager.getVersionInfo(UpdateMode.auto);
                if (versionInfo != null) {
                    // 检查该版本是否被忽略
                    String version = versionInfo.getUpdateVersion();
                    if (!TextUtils.isEmpty(ignoredVersion) &&
                            !TextUtils.isEmpty(version) && ignoredVersion.equals(version)) {
                        Logger.info(getTag(), "checkVersion but current version is ignore = " + version);
                    } else {
                        if (this.callback != null) {
                            this.callback.onUpdateAvailable(UpdateMode.auto, versionInfo);
                        }
                    }
                }
            }
            // Returning here keeps the cached path from issuing a request.
            return;
        }

        // 请求最新版本信息
        if (updateManager != null) {
            // The answer arrives later as a VersionEvent in handleEvent, which uses the callback
            // stored above.
            updateManager.checkVersion(UpdateMode.auto);
        }
    }

    /**
     * 开始下载升级
     *
     * @param versionInfo 最新版本信息
     */
    public final void downloadVersion(VersionInfo versionInfo) {
        if (versionInfo != null) {
            String url = versionInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                Logger.debug(getTag(), "downloadVersion url = " + url);
                updateManager.downloadUpdate(url);
            }
        }
    }

    /**
     * 忽略某个版本更新
     *
     * @param versionInfo 待忽略的版本
     */
    public final void ignoreVersion(VersionInfo versionInfo) {
        // The version string is persisted, so the skip outlasts restarts; an empty version is
        // dropped by saveIgnoredVersion.
        if (versionInfo != null) {
            saveIgnoredVersion(versionInfo.getUpdateVersion());
        }
    }

    @Override
    protected final String getTag() {
        return "VersionAutoUpdatePresenter";
    }

    @Override
    public final void handleEvent(Object object) {
        if (object instanceof VersionEvent) {
            Logger.debug(getTag(), "onEventMainThread");

            VersionEvent event = (VersionEvent) object;
            if (UpdateMode.auto.equals(event.getCheckType())) {
                VersionInfo versionInfo = event.getVersionInfo();
                // A null info leaves lastCheckTime unchanged, so the next checkVersion asks the
                // server again. Any non-null info, even a no-update answer, restarts the one-day
                // window.
                if (versionInfo != null) {
                    // 保存上一次升级时间
                    saveLastUpdateTime(UpdateMode.auto);

                    // 判断是否需要升级
                    if (UpdateType.noUpdate.equals(versionInfo.getUpdateType())) {
                        Logger.info(getTag(), "onEventMainThread but noneedupdate");
                    } else {
                        // 检查该版本是否被忽略
                        String version = versionInfo.getUpdateVersion();
                        if (!TextUtils.isEmpty(ignoredVersion) && !TextUtils.isEmpty(version)
                                && ignoredVersion.equals(version)) {
                            Logger.info(getTag(), "onEventMainThread but current version is ignore = "
                                    + version);
                        } else {
                            if (callback != null) {
                                callback.onUpdateAvailable(UpdateMode.auto, versionInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载版本更新时间
     */
    private synchronized void loadLastCheckTime() {
        lastCheckTime = SettingsStore.getInstance("FLYSETTING").getLong("LAST_UPDATE_TIME");

        // A stored time ahead of the clock would hold off checks until that time plus a day;
        // clamping to now limits the wait to one day. The clamped value is not saved.
        if (lastCheckTime > System.currentTimeMillis()) {
            // 存储的时间晚于当前时间，重置为当前时间
            Logger.debug(getTag(), "loadVersionCheckTime date error,reset to now.");
            lastCheckTime = System.currentTimeMillis();
        }
    }

    /**
     * 读取之前忽略的该版本
     */
    private synchronized void loadIgnoredVersion() {
        String version = SettingsStore.getInstance("FLYSETTING").getString("IGNORE_UPDATE_VERSION");

        // An empty stored string leaves ignoredVersion null, so nothing is ignored.
        if (!TextUtils.isEmpty(version)) {
            ignoredVersion = version;
        }
    }

    /**
     * 保存忽略的更新版本
     *
     * @param version 待忽略的版本
     */
    private synchronized void saveIgnoredVersion(String version) {
        // Empty versions are refused, so this cannot clear an earlier ignore.
        if (!TextUtils.isEmpty(version)) {
            ignoredVersion = version;
            SettingsStore.getInstance("FLYSETTING").putString("IGNORE_UPDATE_VERSION", ignoredVersion);
        }
    }

    /**
     * 保存上次更新时间
     *
     * @param updateMode 仅自动更新时记录
     */
    private synchronized void saveLastUpdateTime(UpdateMode updateMode) {
        // Only auto checks move the one-day window.
        if (updateMode != null && (updateMode.equals(UpdateMode.auto))) {
            lastCheckTime = System.currentTimeMillis();
            SettingsStore.getInstance("FLYSETTING").putLong("LAST_UPDATE_TIME", lastCheckTime);
        }
    }
}
