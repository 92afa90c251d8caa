package com.iflytek.lib.core.util;

import com.iflytek.common.lib.utils.Matcher;

/**
 * 过滤条件：即 Matcher，按 matches(item, keyword) 挑选列表项
 */
public interface FilterCondition extends Matcher<Object, Object> {
}
