/*
 * Process-wide singleton that tracks whether day mode is active and drives skin switching through
 * SkinManager. The starting mode comes from the saved skin identifier. toggleDayMode flips the
 * mode, marks a switch in progress and calls applySkin. applySkin either restores the default skin
 * or prepares and loads the night skin file, passing a NightModeCallback that later clears the
 * switching flag. Listeners live in an ObserverList and are reached by handing a visitor to
 * addSkinCallback.
 */
package com.iflytek.readassistant.ui.skin;

import android.content.Context;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.config.AppConfig;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.skin.manager.utils.observer.ObserverList;
import com.iflytek.skin.manager.utils.observer.Visitor;
import com.iflytek.skin.manager.core.SkinManager;

import java.io.File;

public class NightModeManager {

    private static volatile NightModeManager instance;

    /**
     * Double-checked locking; the volatile field lets other threads see the fully built instance.
     */
    public static NightModeManager getInstance() {
        if (null == instance) {
            synchronized (NightModeManager.class) {
                if (null == instance) {
                    instance = new NightModeManager();
                }
            }
        }
        return instance;
    }

    // 是否处于日间模式
    private volatile boolean dayMode = false;
    // 是否处于皮肤切换中
    volatile boolean switching = false;
    private final Context context;
    private ObserverList<NightModeListener> listeners;

    private NightModeManager() {
        context = ReadAssistantApp.getAppContext();
        // True when the stored identifier is "default", or when nothing is stored, because the
        // fallback is also "default"; any other saved identifier starts in night mode.
        dayMode = "default".equals(SettingsStore.getInstance("FLYSETTING")
                .getString("com.iflytek.readassistant.lazyreader.CUSTOM_SKIN_IDENTIFIER", "default"));
        this.listeners = new ObserverList<>();
    }

    public final void toggleDayMode() {
        // Set before any skin work starts; NightModeCallback is the only code here that clears it.
        switching = true;
        // 切换皮肤
        dayMode = !dayMode;
        applySkin();
    }

    public final void applySkin() {
        // dayMode, already flipped by toggleDayMode, picks the target: true restores the default
        // skin, false loads the night skin file.
        if (dayMode) {
            SkinManager.getInstance().restoreDefaultSkin("default", new NightModeCallback(this));
        } else {
            String nightSkinPath = NightModeFileUtils.getNightModeSkinPath(context);

            // Copying is the default. An existing file is kept only when forceCopySkin is off and
            // the stored KEY_SKIN_APP_VERSION equals the current version name. A null current
            // version name always forces the copy.
            boolean needOverwriteNightSkin = true;
            if (new File(nightSkinPath).exists()) {
                if (!AppConfig.forceCopySkin) {
                    // 版本未变化时不再覆盖
                    String skinAppVersion = SettingsStore.getInstance("FLYSETTING")
                            .getString("com.iflytek.readassistant.lazyreader.KEY_SKIN_APP_VERSION");
                    String appVersionName = NetworkUtils.getVersionName();
                    needOverwriteNightSkin = null == appVersionName || !appVersionName.equals(skinAppVersion);
                }
            }
            if (needOverwriteNightSkin) {
                long copyFileStartTime = System.currentTimeMillis();
                // Copies the bundled nightMode.skin asset to the cache path; the elapsed
                // milliseconds are only logged.
                FileCacheUtils.copyAssetFile(context, NightModeFileUtils.NIGHT_MODE_SKIN_NAME, nightSkinPath);
                Logger.d("NightModeUtils", "copyAssetSkin()| copy file time: " + (System.currentTimeMillis() - copyFileStartTime));
            }
            // Existence is checked again after the copy attempt. If the file is still absent, a
            // toast is shown and no skin load starts.
            File nightModeSkin = new File(NightModeFileUtils.getNightModeSkinPath(context));
            if (!nightModeSkin.exists()) {
                // 夜间模式皮肤初始化失败
                UiUtils.showToast(context, "夜间模式初始化失败");
            } else {
                SkinManager.getInstance().loadSkin(nightModeSkin.getAbsolutePath(), new NightModeCallback(this));
            }
        }
    }

    public final boolean isDayMode() {
        return dayMode;
    }

    /**
     * Reports the flag that toggleDayMode sets and NightModeCallback clears.
     */
    public final boolean isSwitching() {
        return switching;
    }

    public final void addListener(NightModeListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(NightModeListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Hands the visitor to the listener list's forEach; ApplyDayModeTask and ApplyNightModeTask
     * use this to reach every registered listener.
     */
    public final void addSkinCallback(Visitor<NightModeListener> visitor) {
        this.listeners.forEach(visitor);
    }
}
