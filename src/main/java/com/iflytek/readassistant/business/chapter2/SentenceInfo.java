/*
 * One sentence found by SentenceSplitter, with inclusive start and end positions.
 */
package com.iflytek.readassistant.business.chapter2;

//句子类
final class SentenceInfo {
    String text;

    //句子开始在全文中位置
    int start;

    //句子结束在全文中位置
    int end;
}
