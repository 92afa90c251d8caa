/*
 * Helpers that reach only direct children, and always the first match, through
 * XmlElement.getSubElements(name).
 */
package com.iflytek.xml.tree;

import java.util.List;

/**
 * 按子元素名读写的便捷方法
 */
public final class XmlUtils {

	private XmlUtils() {
	}

	/**
	 * parent 下第一个名为 name 的子元素，没有时为 null
	 */
	public static XmlElement getFirstElement(XmlElement parent, String name) {
		if (parent == null) {
			return null;
		}
		List<XmlElement> list = parent.getSubElements(name);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * parent 下第一个名为 name 的子元素的值，没有时为 null
	 */
	public static String getElementText(XmlElement parent, String name) {
		XmlElement element = getFirstElement(parent, name);
		return element == null ? null : element.getValue();
	}

	/**
	 * 设置 parent 下第一个名为 name 的子元素的值，没有该子元素时新建
	 */
	public static void setElementText(XmlElement parent, String name, String value) {
		// parent must be non-null here, unlike the getters, because a missing element is created
		// on it.
		XmlElement element = getFirstElement(parent, name);
		if (element == null) {
			element = parent.createSubElement(name);
		}
		element.setValue(value);
	}
}
