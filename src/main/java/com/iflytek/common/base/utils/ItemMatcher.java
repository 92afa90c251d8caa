/*
 * Id-based Matcher: implementers supply matchesId, and the default matches forwards to it.
 */
package com.iflytek.common.base.utils;

import com.iflytek.common.lib.utils.Matcher;

/**
 * 按 id 匹配列表项，作为 Matcher 使用时 matches 即 matchesId
 */
public interface ItemMatcher extends Matcher<Object, Object> {

	boolean matchesId(Object item, Object id);

	@Override
	default boolean matches(Object item, Object key) {
		return matchesId(item, key);
	}
}
