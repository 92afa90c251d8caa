/*
 * Holds fixed lookup tables, filled when the class loads, that map a column id to a display title,
 * a description and a type string, plus the list of type strings treated as supported. Every
 * getter reads only these static tables. Title and description fall back to fixed default strings
 * when an id is missing or maps to an empty string, while getType has no default.
 */
package com.iflytek.readassistant.ui.column;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.common.core.util.StringUtils;

public final class ColumnConfig {
    private static HashMap<String, String> titleMap = new HashMap<>();
    private static HashMap<String, String> descriptionMap = new HashMap<>();
    private static HashMap<String, String> typeMap = new HashMap<>();
    /**
     * Filled only in the static block below. That block runs after the three map initializers
     * above because static initializers run in textual order, so the maps already exist when it
     * writes to them.
     */
    private static List<String> idList;

    public static String getTitle(String columnId) {
        String title;
        return StringUtils.isEmpty((CharSequence)(title = (String)titleMap.get(columnId))) ? "\u7cbe\u54c1\u680f\u76ee" : title;
    }

    public static String getDescription(String columnId) {
        String description;
        // Example: id 200004 is mapped to an empty description, so getDescription returns the
        // default, just as it does for any unknown id.
        return StringUtils.isEmpty((CharSequence)(description = (String)descriptionMap.get(columnId))) ? "\u680f\u76ee\u63cf\u8ff0\u3002" : description;
    }

    public static String getType(String columnId) {
        // No fallback here: an id missing from typeMap yields null.
        return (String)typeMap.get(columnId);
    }

    public static boolean isSupported(String type) {
        // An empty type gives false without touching idList. Otherwise the result is true only for
        // a listed type; for example, getType of 200003 gives 2, which isSupported accepts.
        return !CommonUtils.isCharSequenceEmpty(type) ? idList.contains(type) : false;
    }

    static {
        titleMap.put("200001", "\u542c\u5934\u6761");
        titleMap.put("200002", "\u542c\u5fc3\u60c5");
        titleMap.put("200003", "\u6536\u542c\u699c");
        titleMap.put("200004", "\u968f\u65f6\u542c");
        descriptionMap.put("200001", "\u6574\u5408\u6700\u4f18\u65b0\u95fb\u8d44\u8baf\uff0c\u53ea\u9700\u4e00\u952e\u6536\u542c\uff01");
        descriptionMap.put("200002", "\u6cbb\u6108\u5b64\u5355\u5fc3\u4e8b\uff0c\u6e29\u6696\u6f2b\u6f2b\u5c81\u6708\uff0c\u5b88\u5019\u90fd\u5e02\u591c\u5f52\u4eba\u3002");
        descriptionMap.put("200003", "24\u5c0f\u65f6\u6700\u65b0\u6587\u7ae0\u6536\u542c\u6392\u884c\u699c\u3002");
        descriptionMap.put("200004", "");
        typeMap.put("200001", "1");
        typeMap.put("200002", "1");
        typeMap.put("200003", "2");
        typeMap.put("200004", "3");
        idList = new ArrayList<>();
        idList.add("1");
        idList.add("2");
        idList.add("3");
    }
}
