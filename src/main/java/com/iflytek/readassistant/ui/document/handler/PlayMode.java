/*
 * Selects how DocumentHandler plays a document: not at all, in the background, or in the
 * foreground.
 */
package com.iflytek.readassistant.ui.document.handler;

public enum PlayMode {
    /**
     * 不播放
     */
    noPlay,

    /**
     * 后台播放
     */
    playBackground,

    /**
     * 前台播放
     */
    playForeground
}
