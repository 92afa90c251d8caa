/*
 * Event posted on EventBus2 when a font scale change fails; it carries the callback that posted
 * it.
 */
package com.iflytek.readassistant.ui.font;

/**
 * 字体大小重置
 */

final class FontResetRunnable implements Runnable {
    final FontScaleCallback callback;

    FontResetRunnable(FontScaleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
    }
}
