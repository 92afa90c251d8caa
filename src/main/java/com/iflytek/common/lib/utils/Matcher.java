package com.iflytek.common.lib.utils;

/**
 * 判断列表中的一项与给定的关键值是否匹配
 */
public interface Matcher<T, K> {

	boolean matches(T item, K key);
}
