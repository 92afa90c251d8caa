package com.iflytek.common.base.utils;

import com.iflytek.common.lib.utils.Matcher;

/**
 * 按 id 匹配列表项
 */
public interface ItemMatcher extends Matcher {

	boolean matchesId(Object item, Object id);

	@Override
	default boolean matches(Object item, Object key) {
		return matchesId(item, key);
	}
}
