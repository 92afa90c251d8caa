/*
 * Process-wide holder of the chosen font mode ("font_standard", "font_big" or "font_huge"). The
 * mode is loaded from the "FLYSETTING" store when the singleton is created. setFontMode records
 * the new mode, marks an update as pending and asks FontChanger to apply the matching scale.
 * FontScaleCallback clears the pending flag when the change succeeds or fails, and saves the mode
 * after a success.
 */
package com.iflytek.readassistant.ui.font;

import com.iflytek.fontchange.FontChanger;
import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.common.lib.settings.SettingsStore;

/**
 * 字体大小相关业务（存储和设置字体大小）
 */

public class FontSettings {

    private volatile String fontMode = "font_standard";

    /**
     * volatile is required for the double-checked locking below, so other threads never see a
     * partly built instance.
     */
    private static volatile FontSettings instance = null;

    volatile boolean pendingUpdate = false; // 标记当前是否正在设置字体大小

    public static FontSettings getInstance() {
        //采用双重检查锁定(DCL)，实现单例
        if (instance == null) {
            synchronized (FontSettings.class) {
                if (instance == null) {
                    instance = new FontSettings();
                }
            }
        }
        return instance;
    }

    private FontSettings() {
        fontMode = SettingsStore.getStore("FLYSETTING").getString("com.iflytek.readassistant.lazyreader.CUSTOM_FONT_MODE", "font_standard");
    }

    public final void setFontMode(String mode) {
        // The flag is set before the scale request, so it is already true when the callback clears
        // it.
        pendingUpdate = true;
        fontMode = mode;
        applyFontScale();
    }

    public final void applyFontScale() {
        FontChanger fontChanger = FontChangeManager.getInstance();
        String mode = fontMode;
        // 字体模式对应的缩放比例，未知模式按正常字体处理
        float scale;
        // Example: "font_big" maps to 1.3125 and "font_huge" to 1.5625. Any other string,
        // including null, falls back to 1.0.
        if ("font_big".equals(mode)) {
            scale = 1.3125F;
        } else if ("font_huge".equals(mode)) {
            scale = 1.5625F;
        } else {
            scale = 1.0F;
        }
        fontChanger.changeFontScale(scale, new FontScaleCallback(this));
    }

    public final String getFontMode() {
        return fontMode;
    }

}
