/*
 * Receives the result of one FontChanger scale request started by FontSettings. Either outcome
 * clears the settings' pendingUpdate flag and posts an event on EventBus2. On success, the scale
 * is mapped back to a mode name and saved, so the next FontSettings instance reads it at startup.
 */
package com.iflytek.readassistant.ui.font;

import com.iflytek.fontchange.FontChangeCallback;
import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.lib.settings.SettingsStore;

/**
 * 字体大小变更回调
 */

final class FontScaleCallback implements FontChangeCallback {
    final FontSettings settings;
    private final FontListener listener;

    public FontScaleCallback(FontSettings settings) {
        this.settings = settings;
        this.listener = null;
    }

    @Override
    public final void onFontScaleChanged(float scale) {
        settings.pendingUpdate = false;

        String mode = "font_standard";//默认正常字体

        // Exact float comparison works because FontSettings passes these same literals. Example:
        // 1.3125 saves "font_big". Any scale other than the two listed values saves
        // "font_standard".
        if (1.0F != scale) {
            if (1.3125F == scale) {
                mode = "font_big";
            } else if (1.5625F == scale) {
                mode = "font_huge";
            }
        }

        // 持久化
        SettingsStore.getStore("FLYSETTING").putString("com.iflytek.readassistant.lazyreader.CUSTOM_FONT_MODE", mode);

        EventBus2.getInstance().post(new FontChangedRunnable(this));
    }

    @Override
    public final void onFontScaleFailed() {
        settings.pendingUpdate = false;

        EventBus2.getInstance().post(new FontResetRunnable(this));
    }
}
