package com.iflytek.readassistant.business.protocol;

/**
 * 标注内容块集合（带标签）
 */
public interface ContentSetWithTagsMarker {
}
