/*
 * Builds where offline speaker resources live: under the network base directory, which gets one
 * trailing slash, then off_res/, with one .jet file per speaker id.
 */
package com.iflytek.readassistant.ui.offline.data;

import com.iflytek.common.core.util.net.NetworkUtils;

public final class OfflinePaths {

    /**
     * 获取离线资源根目录
     */
    public static String getResourceDir() {
        String baseDir = NetworkUtils.getBaseDir();
        if (!baseDir.endsWith("/")) {
            baseDir += "/";
        }
        return baseDir += "off_res/";
    }

    public static String getResourcePath(String speakerId) {
        // For example, base "/data/app" and speaker "19" give "/data/app/off_res/19.jet"; a base
        // that already ends in "/" gets no second slash.
        return new StringBuilder(getResourceDir()).append(speakerId).append(".jet").toString();
    }
}
