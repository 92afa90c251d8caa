/*
 * Holds a single root node; addRoot replaces any existing root rather than adding a second one.
 */
package com.iflytek.crashcollect.xml;

/**
 * XML文档，只有一个根节点
 */
public class XmlDocument {

    private XmlNode root;

    public XmlNode addRoot(String name) {
        root = new XmlNode(name);
        return root;
    }

    public XmlNode getRoot() {
        return root;
    }
}
