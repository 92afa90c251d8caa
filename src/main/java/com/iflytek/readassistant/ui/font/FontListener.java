package com.iflytek.readassistant.ui.font;

/**
 * 字体大小变更通用接口回调
 */

public interface FontListener {
}
