/*
 * Writes an XmlDocument back to text. It emits a UTF-8 declaration, then each node as a start tag,
 * its children group by group, its escaped value, and an end tag, with no attributes or
 * whitespace. A document without a root gives only the declaration.
 */
package com.iflytek.crashcollect.xml;

import java.util.List;

/**
 * 把 {@link XmlDocument} 写成XML文本
 */
public class XmlSerializer2 {

    public static String serialize(XmlDocument document) {
        StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        if (document.getRoot() != null) {
            write(builder, document.getRoot());
        }
        return builder.toString();
    }

    private static void write(StringBuilder builder, XmlNode node) {
        // Names are written exactly as given, without escaping.
        builder.append('<').append(node.getName()).append('>');
        for (List<XmlNode> list : node.getChildren().values()) {
            for (XmlNode child : list) {
                write(builder, child);
            }
        }
        // A node that has both children and a value writes the value after its children.
        if (node.getValue() != null) {
            escape(builder, node.getValue());
        }
        builder.append("</").append(node.getName()).append('>');
    }

    private static void escape(StringBuilder builder, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                // Apostrophes pass through unchanged, since values appear only as element text.
                case '<': builder.append("&lt;"); break;
                case '>': builder.append("&gt;"); break;
                case '&': builder.append("&amp;"); break;
                case '"': builder.append("&quot;"); break;
                default: builder.append(c);
            }
        }
    }
}
