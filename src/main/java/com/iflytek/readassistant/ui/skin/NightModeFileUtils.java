/*
 * Builds the on-disk path of the night skin: the app cache directory joined with nightMode.skin,
 * for example cacheDir/nightMode.skin.
 */
package com.iflytek.readassistant.ui.skin;

import android.content.Context;

import java.io.File;

/**
 * 夜间模式文件处理工具类
 */
public final class NightModeFileUtils {

    // APK包中夜间模式资源文件
    public static final String NIGHT_MODE_SKIN_NAME = "nightMode.skin";

    public static String getNightModeSkinPath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + NIGHT_MODE_SKIN_NAME;
    }
}
