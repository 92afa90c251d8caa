package com.iflytek.readassistant.business.helper;

/**
 * Description：检索提示html格式化展示
 */

public final class HighlightText {
    // text,没有标签
    public String text = "";
    // html
    public String html = "";
}
