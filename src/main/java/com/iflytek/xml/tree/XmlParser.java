/*
 * Walks the pull-parser events once, keeping two parallel stacks: the open elements and the text
 * gathered for each. A start tag becomes the root or a child of the element on top. An end tag
 * pops both stacks and stores the text as the value. A leaf with no text gets the empty string,
 * not null.
 */
package com.iflytek.xml.tree;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 把 XML 文本解析为 XmlDocument；文本为空或不是合法 XML 时返回 null
 */
public final class XmlParser {

	private XmlParser() {
	}

	public static XmlDocument parse(String xml) {
		if (xml == null || xml.trim().length() == 0) {
			return null;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			XmlDocument document = new XmlDocument();
			Deque<XmlElement> stack = new ArrayDeque<XmlElement>();
			Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					XmlElement element = new XmlElement(parser.getName());
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						element.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					if (stack.isEmpty()) {
						document.setRoot(element);
					} else {
						stack.peek().addSubElement(element);
					}
					stack.push(element);
					texts.push(new StringBuilder());
				} else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
					texts.peek().append(parser.getText());
				} else if (event == XmlPullParser.END_TAG) {
					// Text split by child tags is joined, e.g. <a>x<b/>y</a> gives a the value xy.
					XmlElement element = stack.pop();
					String text = texts.pop().toString();
					// 只有空白的文本（子元素之间的缩进）不算值
					element.setValue(element.getSubElements().isEmpty() || text.trim().length() > 0 ? text : null);
				}
			}
			// Input that yields no start tag gives null.
			return document.getRoot() == null ? null : document;
		} catch (XmlPullParserException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}
}
