/*
 * Tree node for the simple XML model: a name, an optional text value, and children grouped into
 * lists by tag name. Groups keep the order in which each name first appeared, so siblings with
 * different names do not keep their original interleaving.
 */
package com.iflytek.crashcollect.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * XML节点：名称、文本值，以及按名称分组、保持插入顺序的子节点
 */
public class XmlNode {

    private final String name;
    private String value;
    /**
     * Keyed by child name. getChildren returns this live map, so changes made through it alter the
     * node.
     */
    private final LinkedHashMap<String, List<XmlNode>> children = new LinkedHashMap<>();

    public XmlNode(String name) {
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

    public XmlNode addChild(String childName) {
        XmlNode child = new XmlNode(childName);
        List<XmlNode> list = children.get(childName);
        if (list == null) {
            list = new ArrayList<>();
            children.put(childName, list);
        }
        list.add(child);
        return child;
    }

    public LinkedHashMap<String, List<XmlNode>> getChildren() {
        return children;
    }
}
