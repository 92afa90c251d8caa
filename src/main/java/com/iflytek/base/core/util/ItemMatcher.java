package com.iflytek.base.core.util;

/**
 * 带类型的列表项匹配：判断 item 是否对应 key
 */
public interface ItemMatcher<T, K> {

	boolean matches(T item, K key);
}
