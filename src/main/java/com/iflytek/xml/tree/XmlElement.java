/*
 * Mutable tree node. Attributes keep their insertion order through LinkedHashMap, and children
 * keep theirs in a list, so XmlWriter writes both in the order they were added. getAttributes and
 * getSubElements() return the live collections, so changes made through them alter the element
 * itself.
 */
package com.iflytek.xml.tree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * XML 元素：名字、文本值、属性与按顺序排列的子元素
 */
public class XmlElement {

	private final String name;
	private String value;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<XmlElement> subElements = new ArrayList<XmlElement>();

	public XmlElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, String value) {
		// Setting an existing key replaces its value but keeps its original position.
		attributes.put(key, value);
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	/**
	 * 新建名为 name 的子元素并追加在末尾
	 */
	public XmlElement createSubElement(String name) {
		XmlElement element = new XmlElement(name);
		subElements.add(element);
		return element;
	}

	public void addSubElement(XmlElement element) {
		// Null children are skipped, so the child list never holds null for XmlWriter to meet.
		if (element != null) {
			subElements.add(element);
		}
	}

	/**
	 * 名为 name 的所有直接子元素，没有时为空列表
	 */
	public List<XmlElement> getSubElements(String name) {
		List<XmlElement> result = new ArrayList<XmlElement>();
		for (XmlElement element : subElements) {
			// Matches names exactly and looks only one level deep; the returned list is a new
			// copy.
			if (element.name.equals(name)) {
				result.add(element);
			}
		}
		return result;
	}

	public List<XmlElement> getSubElements() {
		return subElements;
	}

	@Override
	public String toString() {
		return XmlWriter.toXmlString(this);
	}
}
