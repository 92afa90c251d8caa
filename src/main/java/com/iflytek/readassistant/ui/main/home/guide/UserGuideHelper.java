/*
 * Decides once per process whether the first-launch guide is shown, from a FLYSETTING flag. init()
 * caches the inverted flag in static fields under the class lock. showGuide() writes the stored
 * flag but never touches that cache, so isShowGuide keeps its answer until the process restarts.
 */
package com.iflytek.readassistant.ui.main.home.guide;

import com.iflytek.common.lib.settings.SettingsStore;

/**
 * 首次启动的用户引导：记录引导页是否已显示过。
 * init() reads the stored flag once per process, so the splash and guide helpers and Home all see
 * the same answer for this launch even after showGuide() has stored it.
 */
public final class UserGuideHelper {
    private static final String KEY_USER_GUIDE_SHOWN =
            "com.iflytek.readassistant.lazyreader.KEY_USER_GUIDE_SHOWN";

    private static final UserGuideHelper INSTANCE = new UserGuideHelper();

    private static boolean initialized;
    private static boolean showGuide;

    private UserGuideHelper() {
    }

    public static UserGuideHelper getInstance() {
        return INSTANCE;
    }

    public static synchronized void init() {
        if (!initialized) {
            // The read defaults to false, so a first install with no stored flag gives showGuide =
            // true.
            showGuide = !SettingsStore.getInstance("FLYSETTING").getBoolean(KEY_USER_GUIDE_SHOWN, false);
            initialized = true;
        }
    }

    /**
     * 本次启动是否显示引导页
     */
    public static boolean isShowGuide() {
        init();
        return showGuide;
    }

    public static boolean needShowGuide() {
        return isShowGuide();
    }

    /**
     * The guide is on screen for this launch: stores it as shown so later launches skip it.
     */
    public static void showGuide() {
        SettingsStore.getInstance("FLYSETTING").setBoolean(KEY_USER_GUIDE_SHOWN, true);
    }
}
