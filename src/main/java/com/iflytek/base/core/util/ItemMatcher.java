package com.iflytek.base.core.util;

import com.iflytek.common.lib.utils.Matcher;

/**
 * 带类型的列表项匹配：即 Matcher，判断 item 是否对应 key
 */
public interface ItemMatcher<T, K> extends Matcher<T, K> {
}
