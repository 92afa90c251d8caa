package com.iflytek.readassistant.business.protocol;

/**
 * 标注文章标签集合
 */
public interface ContentAttributeSetMarker {
}
