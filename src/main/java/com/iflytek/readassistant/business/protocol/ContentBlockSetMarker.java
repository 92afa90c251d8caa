package com.iflytek.readassistant.business.protocol;

/**
 * 标注内容块集合
 */
public interface ContentBlockSetMarker {
}
