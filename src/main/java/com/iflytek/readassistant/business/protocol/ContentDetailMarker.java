package com.iflytek.readassistant.business.protocol;

/**
 * 标注内容详情
 */
public interface ContentDetailMarker {
}
