/*
 * One piece of text from LargeTxtSplitter, holding the separator that stood before it in the
 * source. That is a newline, the punctuation it was cut at, or empty after a hard cut.
 */
package com.iflytek.readassistant.business.chapter2;

final class Paragraph {
    private String text;

    // 当前段落与前一个段落之间的分隔符
    private String separator;

    final LargeTxtSplitter splitter;

    public Paragraph(LargeTxtSplitter splitter, String text) {
        this.splitter = splitter;
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final String getSeparator() {
        return separator;
    }

    public final void setSeparator(String separator) {
        this.separator = separator;
    }
}
