/*
 * Event posted on EventBus2 after a font scale change succeeds; it carries the callback that
 * posted it.
 */
package com.iflytek.readassistant.ui.font;

/**
 * 字体大小变更回调消息
 */

final class FontChangedRunnable implements Runnable {
    final FontScaleCallback callback;

    FontChangedRunnable(FontScaleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
    }
}
