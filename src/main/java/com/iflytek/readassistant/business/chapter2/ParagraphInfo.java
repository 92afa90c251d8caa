/*
 * A non-blank line of SentenceSplitter input with its offset in that text.
 */
package com.iflytek.readassistant.business.chapter2;

//段落类
final class ParagraphInfo {
    String text;

    int offset;
}
