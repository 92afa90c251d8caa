/*
 * Wraps a single root element, which may be null; toString serializes the document through
 * XmlWriter, with the XML declaration first.
 */
package com.iflytek.xml.tree;

/**
 * XML 文档：一个根元素
 */
public class XmlDocument {

	private XmlElement root;

	public XmlDocument() {
	}

	public XmlDocument(XmlElement root) {
		this.root = root;
	}

	/**
	 * 新建名为 name 的根元素，替换原有的根
	 */
	public XmlElement createRootElement(String name) {
		// The previous root and its whole subtree are dropped from the document.
		root = new XmlElement(name);
		return root;
	}

	public XmlElement getRoot() {
		return root;
	}

	public void setRoot(XmlElement root) {
		this.root = root;
	}

	@Override
	public String toString() {
		return XmlWriter.toXmlString(this);
	}
}
