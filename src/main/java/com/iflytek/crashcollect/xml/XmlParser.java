/*
 * Builds an XmlDocument from text with a pull parser and a stack of open nodes. A start tag
 * becomes the root, or a child of the node on top of the stack, and an end tag pops that node.
 * Only leaf nodes get a text value; text inside a node that has children is dropped.
 */
package com.iflytek.crashcollect.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayDeque;

/**
 * 把XML文本解析为 {@link XmlDocument}
 */
public class XmlParser {

    /**
     * @throws IllegalArgumentException 文本不是合法的XML
     */
    public static XmlDocument parse(String data) {
        XmlDocument document = new XmlDocument();
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(data));
            ArrayDeque<XmlNode> stack = new ArrayDeque<>();
            StringBuilder text = new StringBuilder();
            // Any parser error, including null input, is rethrown as IllegalArgumentException by
            // the catch below.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    XmlNode node = stack.isEmpty() ? document.addRoot(parser.getName())
                            : stack.peek().addChild(parser.getName());
                    stack.push(node);
                    // Clearing here drops any text seen before this tag, so a leaf gets only its
                    // own text.
                    text.setLength(0);
                } else if (event == XmlPullParser.TEXT) {
                    // A leaf's text may arrive in several TEXT events, so the pieces are joined.
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    XmlNode node = stack.pop();
                    // Example: <a>x<b>y</b></a> gives b the value y, while a has a child and so
                    // keeps a null value.
                    if (node.getChildren().isEmpty()) {
                        node.setValue(text.toString());
                    }
                    text.setLength(0);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid xml", e);
        }
        // Input that parses but contains no start tag leaves no root, and this is also reported as
        // an IllegalArgumentException.
        if (document.getRoot() == null) {
            throw new IllegalArgumentException("xml has no root");
        }
        return document;
    }
}
