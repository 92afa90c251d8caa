/*
 * Static helpers for offline voice speakers: they tell whether a speaker runs on the local engine
 * and has its resource file on disk, build a cache key that keeps offline and online variants of
 * the same speaker name apart, and gate a download behind a Wi-Fi check with a confirmation
 * dialog.
 */
package com.iflytek.readassistant.ui.offline;

import android.app.Activity;

import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.offline.data.OfflinePaths;

/**
 * 离线资源工具类
 */
public final class OfflineResUtils {

    /**
     * 资源是否可用
     * @param speaker 发音人信息
     * @return 可用性
     */
    public static boolean isResourceReady(SpeakerInfo speaker) {
        if (speaker == null) {
            return false;
        }
        // Readiness means only that something exists at the speaker's resource path; the file's
        // contents are not checked.
        String resourcePath = OfflinePaths.getResourcePath(speaker.getName());
        if (FileCacheUtils.exists(resourcePath)) {
            return true;
        }
        return false;
    }

    /**
     * 是否离线资源
     * @param speaker 发音人
     * @return 是否离线资源
     */
    public static boolean isLocalResource(SpeakerInfo speaker) {
        // Compares the engine type to the literal local, so a null engine type counts as not
        // local.
        return speaker != null && "local".equals(speaker.getEngineType());
    }

    /**
     * 最近使用的发音人是否为已就绪的离线资源
     * @return 是否离线资源
     */
    public static boolean isCurrentDocOffline() {
        SpeakerInfo speaker = SpeakerCache.getInstance().getRecentSpeaker();
        // Both checks return false for a null recent speaker, so no recent speaker reads as not
        // offline.
        return isLocalResource(speaker) && isResourceReady(speaker);
    }

    /**
     * 获取发音人的key，离线发音人带有_offline后缀
     * @param speaker 发音人信息
     * @return key
     */
    public static String getOfflineKey(SpeakerInfo speaker) {
        if (speaker == null) {
            return null;
        }
        if ("local".equals(speaker.getEngineType())) {
            // For example a local speaker named anna gets the key anna_offline, while an online
            // speaker named anna keeps the key anna.
            return speaker.getName() + "_offline";
        }
        return speaker.getName();
    }

    /**
     * 在下载前检查wifi环境
     * @param activity UI组件
     * @param extraInfo 传递信息
     * @param callback 流程回调
     */
    public static void checkWifiBeforeDownload(Activity activity,
            SpeakerInfo extraInfo, DownloadConfirmCallback callback) {
        // On Wi-Fi the callback runs at once and no dialog is shown.
        if (NetworkUtils.isWifi()) {
            callback.onConfirmed();
            return;
        }
        String sizeStr = "2M";
        // The shown size is a fixed estimate: 2M, or 4M for the speaker whose id is 20.
        if (extraInfo != null && "20".equals(extraInfo.getSpeakerId())) {
            sizeStr = "4M";
        }
        // Off Wi-Fi the dialog cannot be cancelled, and the callback is not called directly but
        // handed to WifiConfirmDialog to run from the dialog's dismiss check.
        new ConfirmDialogBuilder()
                .setTitle("大小约" + sizeStr + "，建议在wifi环境下载")
                .setNegativeText("取消")
                .setPositiveText("下载")
                .setCancelable(false)
                .setDismissCallback(new WifiConfirmDialog(callback))
                .show(activity);
    }
}
