/*
 * Walks LargeTxtSplitter's paragraphs in order, joining consecutive pieces with their stored
 * separators into chunks no longer than maxLength. startIndex and endIndex mark the pieces in the
 * current chunk and are -1 before the first call.
 */
package com.iflytek.readassistant.business.chapter2;

public final class ParagraphCursor {
    final LargeTxtSplitter splitter;

    private int startIndex;
    private int endIndex;
    private int offset;
    private String text;

    public ParagraphCursor(LargeTxtSplitter splitter) {
        this.splitter = splitter;
        startIndex = -1;
        endIndex = -1;
    }

    //获取当前游标的偏移量
    public final int getOffset() {
        return offset;
    }

    // 判断是否存在下一个段落
    public final boolean hasNext() {
        return !splitter.paragraphs.isEmpty()
                && (endIndex + 1 >= 0 && endIndex + 1 < splitter.paragraphs.size());
    }

    // 获取下一个段落
    public final String next() {
        if (!hasNext()) {
            return null;
        }

        startIndex = endIndex + 1;
        int i = startIndex;

        // 生成的段落
        StringBuilder paragraph = new StringBuilder();
        for (; i < splitter.paragraphs.size(); i++) {
            Paragraph p = splitter.paragraphs.get(i);

            // 首个元素不用分隔符
            if (paragraph.length() == 0) {
                paragraph.append(p.getText());
            }
            // 段落组装
            else {
                // 检查容量是否足够容纳下一次组装内容
                int tmpLength = paragraph.length() + p.getSeparator().length() + p.getText().length();
                // Example with maxLength 500 and newline separators: pieces of 300, 150 and 100
                // give 300, then 300+1+150=451, which fits, then 451+1+100=552, which does not.
                // The chunk ends at the second piece and the third starts the next chunk.
                if (tmpLength <= splitter.maxLength) {
                    paragraph.append(p.getSeparator());
                    paragraph.append(p.getText());
                } else {
                    // 不足以容纳，结束组装
                    break;
                }
            }
        }

        endIndex = i - 1;

        // 计算位置偏移
        offset = startIndex;
        // Offset is startIndex plus the text lengths of all earlier pieces, counting one character
        // per piece for separators. Pieces "ab" and "cde" before index 2 give 2+2+3=7.
        for (int j = 0; j < startIndex; j++) {
            Paragraph p = splitter.paragraphs.get(j);
            offset += p.getText().length();
        }

        text = paragraph.toString();
        return text;
    }

    // 获取当前的段落文本
    public final String getText() {
        return text;
    }

    public final ParagraphCursor copy() {
        ParagraphCursor c = new ParagraphCursor(splitter);
        c.startIndex = startIndex;
        c.endIndex = endIndex;
        c.offset = offset;
        c.text = text;
        return c;
    }

}
