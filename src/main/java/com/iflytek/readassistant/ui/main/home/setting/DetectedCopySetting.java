/*
 * Reads and writes an integer copy-detection setting in the "FLYSETTING" store under
 * "detected_copy_content_key", returning 0 when it was never set. Both accessors are static, so
 * callers do not need the lazily created instance from getInstance.
 */
package com.iflytek.readassistant.ui.main.home.setting;

import com.iflytek.common.lib.settings.SettingsStore;

/**
 * 复制检测内容的设置
 */
public class DetectedCopySetting {

    /**
     * Volatile so that the double-checked locking in getInstance publishes only a fully built
     * object.
     */
    private static volatile DetectedCopySetting mInstance = null;

    private DetectedCopySetting() {
    }

    public static DetectedCopySetting getInstance() {
        if (mInstance == null) {
            synchronized (DetectedCopySetting.class) {
                if (mInstance == null) {
                    mInstance = new DetectedCopySetting();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取复制检测内容的设置值
     *
     * @return 复制检测内容的设置值
     */
    public static int getDetectedCopyContent () {
        return SettingsStore.getStore("FLYSETTING")
                .getInt("detected_copy_content_key", 0);
    }

    public static void setDetectedCopyContent (int content) {
        SettingsStore.getStore("FLYSETTING").putInt("detected_copy_content_key", content);
    }
}
