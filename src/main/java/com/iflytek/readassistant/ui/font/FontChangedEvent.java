package com.iflytek.readassistant.ui.font;

/**
 * 字体大小变化事件
 */

public final class FontChangedEvent {
}
