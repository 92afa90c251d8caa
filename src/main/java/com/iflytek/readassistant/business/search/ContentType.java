/*
 * Three content kinds, each pairing a string code with a display label; the codes do not follow
 * declaration order.
 */
package com.iflytek.readassistant.business.search;

public enum ContentType {
    subscribe("2", "公众号"),
    article("1", "文章"),
    novel("6", "小说");

    private String code;
    private String label;

    private ContentType(String code, String label)
    {
        this.code = code;
        this.label = label;
    }

    public final String getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }
}
