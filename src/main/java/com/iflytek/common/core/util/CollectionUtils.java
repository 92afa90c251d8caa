/*
 * Null-tolerant checks and list filters: every isEmpty variant treats null as empty, and the
 * filter and find methods apply the caller's Matcher to each item with the key, in list order.
 * isCollectionEmpty, isArrayEmpty, filterList and find only forward. Raw Matcher types let any
 * matcher be used with any list, with unchecked calls.
 */
package com.iflytek.common.core.util;

import com.iflytek.common.lib.utils.Matcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 集合工具
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionUtils {

	private CollectionUtils() {
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isEmpty(byte[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isCollectionEmpty(Collection<?> collection) {
		return isEmpty(collection);
	}

	public static boolean isArrayEmpty(Object[] array) {
		return isEmpty(array);
	}

	/**
	 * 去掉 null 项的新列表；source 为 null 时返回 null
	 */
	public static <T> List<T> filterNull(List<T> source) {
		if (source == null) {
			return null;
		}
		// Sized to the source because the result can only be smaller; order is kept.
		List<T> result = new ArrayList<T>(source.size());
		for (T item : source) {
			if (item != null) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * 与 key 匹配的各项组成的新列表
	 */
	public static <T> List<T> filter(List<T> source, Object key, Matcher matcher) {
		// Unlike filterNull, a null source gives an empty list, not null; the matcher is only
		// called when there are items, so a null matcher fails only then.
		List<T> result = new ArrayList<T>();
		if (source == null) {
			return result;
		}
		for (T item : source) {
			if (matcher.matches(item, key)) {
				result.add(item);
			}
		}
		return result;
	}

	public static <T> List<T> filterList(List<T> source, Object key, Matcher matcher) {
		return filter(source, key, matcher);
	}

	/**
	 * 第一个与 key 匹配的项，没有时返回 null
	 */
	public static <T> T findFirst(List<T> source, Object key, Matcher matcher) {
		if (source == null) {
			return null;
		}
		// Stops at the first hit, so the earliest of several matching items wins; null means no
		// match or a matching null item.
		for (T item : source) {
			if (matcher.matches(item, key)) {
				return item;
			}
		}
		return null;
	}

	public static <T> T find(List<T> source, Object key, Matcher matcher) {
		return findFirst(source, key, matcher);
	}
}
