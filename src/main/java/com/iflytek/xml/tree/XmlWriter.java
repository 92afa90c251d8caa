/*
 * Serializes recursively into one StringBuilder: a tag, its attributes in map order, then either a
 * self-closing end or the escaped value followed by the children and a closing tag. Only the
 * document form adds the declaration; an element is written without it.
 */
package com.iflytek.xml.tree;

import java.util.Map;

/**
 * 把 XmlDocument / XmlElement 写成 XML 文本（UTF-8 声明，特殊字符转义）
 */
public final class XmlWriter {

	private XmlWriter() {
	}

	public static String toXmlString(XmlDocument document) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		if (document != null && document.getRoot() != null) {
			write(sb, document.getRoot());
		}
		return sb.toString();
	}

	public static String toXmlString(XmlElement element) {
		StringBuilder sb = new StringBuilder();
		if (element != null) {
			write(sb, element);
		}
		return sb.toString();
	}

	private static void write(StringBuilder sb, XmlElement element) {
		sb.append('<').append(element.getName());
		for (Map.Entry<String, String> attr : element.getAttributes().entrySet()) {
			sb.append(' ').append(attr.getKey()).append("=\"");
			escape(sb, attr.getValue());
			sb.append('"');
		}
		String value = element.getValue();
		// No children and a null or empty value give a self-closing tag, e.g. <a x="1"/>, so an
		// empty value is written the same way as a missing one.
		if (element.getSubElements().isEmpty() && (value == null || value.length() == 0)) {
			sb.append("/>");
			return;
		}
		sb.append('>');
		// The value is written before all the children, so text that was split around children
		// comes out as one piece ahead of them.
		escape(sb, value);
		for (XmlElement child : element.getSubElements()) {
			write(sb, child);
		}
		sb.append("</").append(element.getName()).append('>');
	}

	private static void escape(StringBuilder sb, String text) {
		// A null attribute value writes nothing between its quotes, e.g. x="".
		if (text == null) {
			return;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '&':
					sb.append("&amp;");
					break;
				// Quotes are escaped in element text as well, not only in attribute values.
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&apos;");
					break;
				default:
					sb.append(c);
			}
		}
	}
}
