package com.iflytek.readassistant.ui.list;

import java.util.List;

/**
 * Position-indexed data contract. Mutations report whether the contents changed, and out-of-range
 * reads return null instead of throwing.
 */
public interface DataList<T> {

	/**
	 * 获取指定位置的数据
	 *
	 * @param pos 位置下标
	 * @return 数据，位置越界时返回null
	 */
	public T get(final int pos);

	/**
	 * 清除列表中的数据
	 *
	 * @return 清除前列表是否非空
	 */
	public boolean clear();

	/**
	 * 替换列表中所有数据，忽略其中的null元素
	 *
	 * @param albums 数据列表
	 * @return 列表发生变化返回true，否则返回false
	 */
	boolean replaceAll(final List<T> albums);

	/**
	 * 将指定列表中的数据追加到列表末尾，忽略其中的null元素
	 *
	 * @param albums 数据列表
	 * @return 有数据被添加返回true，否则返回false
	 */
	boolean appendAll(final List<T> albums);

	/**
	 * 获取列表数据大小
	 *
	 * @return 列表数据大小
	 */
	public int size();

	/**
	 * 获取列表的浅拷贝
	 *
	 * @return 列表拷贝
	 */
	public List<T> copy();

}
