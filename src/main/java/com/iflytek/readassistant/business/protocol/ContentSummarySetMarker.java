package com.iflytek.readassistant.business.protocol;

/**
 * 标注内容概要集合
 */
public interface ContentSummarySetMarker {
}
