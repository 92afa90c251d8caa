/*
 * Non-instantiable static helper whose init logs the call and asks the SplashCacheManager
 * singleton to refresh the splash.
 */
package com.iflytek.readassistant.business.launch;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.splash.SplashCacheManager;

/**
 * 启动相关：拉取最新闪屏，缓存后下次启动展示
 */
public final class LaunchHelper {

    private LaunchHelper() {
    }

    public static void init(Context context) {
        Logger.debug("LaunchHelper", "init()");
        SplashCacheManager.getInstance().refreshSplash();
    }
}
