/*
 * Splits a text into sentences that keep their positions in the original string, then steps
 * through them one at a time. setText cuts the text at newlines into non-blank ParagraphInfo
 * entries with their offsets. It then breaks each entry at the marks in the punctuation array into
 * SentenceInfo records with inclusive start and end. next and hasNext move currentSentence through
 * that list, and getStart and getEnd report its position.
 */
package com.iflytek.readassistant.business.chapter2;

import com.iflytek.readassistant.base.cache.CommonUtils;

import java.util.ArrayList;
import java.util.List;

//段落句子类
public final class SentenceSplitter {
    // 保存分段后的段落文本
    private List<ParagraphInfo> paragraphs;

    // 保存分句后的句子文本
    private List<SentenceInfo> sentences;

    private String text;

    private SentenceInfo currentSentence;

    /**
     * Only these nine characters end a sentence; an ASCII period is not among them.
     */
    private final static char[] punctuation = {'，', '。', '！', '？', '；', ',', '!', '?', ';'};

    public SentenceSplitter() {
        paragraphs = new ArrayList<>();
        sentences = new ArrayList<>();
    }

    //分段并分句
    public final void setText(String text) {
        this.text = text;

        paragraphs.clear();
        sentences.clear();
        currentSentence = null;

        if (this.text == null) {
            return;
        }

        // 分段
        String[] tmp = this.text.split("\n");
        int offsetForParagraph = 0;
        for (String txt : tmp) {
            // 空段落
            if (CommonUtils.isBlank(txt)) {
                // Blank lines make no entry but still advance the offset by their length plus the
                // newline removed by split.
                offsetForParagraph += (txt.length() + 1);
            }
            // 非空段落
            else {
                ParagraphInfo paragraph = new ParagraphInfo();
                paragraph.text = txt;
                // 记录原文的偏移位置
                paragraph.offset = offsetForParagraph;
                paragraphs.add(paragraph);
                offsetForParagraph += (paragraph.text.length() + 1);
            }
        }

        // 遍历段落将其分句
        for (ParagraphInfo paragraph : paragraphs) {
            // 字符数组
            char[] chars = paragraph.text.toCharArray();

            // Punctuation met while no sentence is open is skipped, so leading and repeated marks
            // produce no empty sentences. Each sentence's characters therefore stay contiguous in
            // the source.
            StringBuilder sentenceBuilder = new StringBuilder();

            // 遍历段落中字符
            for (int index = 0; index < chars.length; index++) {
                // 是否为标点符号
                boolean isPunc = isPunctuation(chars[index]);

                // 当前句子是空的
                if (sentenceBuilder.length() == 0) {
                    // 非标点符号，加入句子
                    if (!isPunc) {
                        sentenceBuilder.append(chars[index]);
                    }
                }
                // 句子有内容
                else {
                    // 是标点符号
                    if (isPunc) {
                        SentenceInfo sentenceInfo = new SentenceInfo();
                        sentenceInfo.text = sentenceBuilder.toString();
                        // 根据句子长度记录句子在原文中的起止位置
                        sentenceInfo.end = paragraph.offset + index - 1;
                        sentenceInfo.start = sentenceInfo.end - sentenceBuilder.length() + 1;

                        sentences.add(sentenceInfo);

                        // 清空句子内容
                        sentenceBuilder.setLength(0);
                    }
                    // 非标点加入句子
                    else {
                        sentenceBuilder.append(chars[index]);
                    }
                }
            }

            // 段落结束
            if (sentenceBuilder.length() != 0) {
                SentenceInfo s = new SentenceInfo();
                s.text = sentenceBuilder.toString();
                // Text after the last mark ends at the paragraph's last character; in the same
                // example "世界" gets end 4 and start 3.
                s.end = (paragraph.offset + paragraph.text.length()) - 1;
                s.start = s.end - sentenceBuilder.length() + 1;

                sentences.add(s);
            }
        }
    }

    //判断是否为标点
    private static boolean isPunctuation(char c) {
        boolean isPunc = false;
        for (int j = 0; j < punctuation.length; j++) {
            isPunc = punctuation[j] == c;
            if (isPunc) {
                break;
            }
        }
        return isPunc;
    }

    //是否有下一个句子
    public final boolean hasNext() {
        // indexOf compares by identity since SentenceInfo does not override equals. A null
        // currentSentence gives -1, so before the first next this is true whenever any sentence
        // exists.
        int index = sentences.indexOf(currentSentence);
        return index < sentences.size() - 1;
    }

    //获取下一个分句
    public final String next() {
        if (!hasNext()) {
            return null;
        } else {
            int index = sentences.indexOf(currentSentence);
            currentSentence = sentences.get(index + 1);
            return currentSentence.text;
        }
    }

    //句子开始结束位置
    public final int getStart() {
        // Both positions read 0 until next has returned a sentence.
        return currentSentence != null ? currentSentence.start : 0;
    }

    public final int getEnd() {
        return currentSentence != null ? currentSentence.end : 0;
    }
}
